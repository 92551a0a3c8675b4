/*
 * Checks the main screen. A logged-out start hands off to login. A logged-in start fills the
 * member panel from the server and refreshes it on InviteRewardEvent. Each tappable view opens its
 * screen or does its action. Member records are edited on the server through findMember, so the
 * next fetch sees the change.
 */
package com.allavia.wxkeyboad.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.allavia.wxkeyboad.activity.invite.InviteDetailActivity;
import com.allavia.wxkeyboad.activity.invite.MyInviteActivity;
import com.allavia.wxkeyboad.activity.sign.AddSuffixActivity;
import com.allavia.wxkeyboad.base.TestSupport;
import com.allavia.wxkeyboad.event.InviteRewardEvent;
import com.allavia.wxkeyboad.utils.SpUtils;

import backend.ApiServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void loggedOutOpensLogin() {
        MainActivity activity = TestSupport.start(MainActivity.class);
        // With nobody logged in, the main screen finishes itself and starts LoginActivity.
        assertTrue(activity.isFinishing());
        assertEquals(LoginActivity.class.getName(), TestSupport.nextStarted().getComponent().getClassName());
    }

    // The member's figures come from member/info and appParam/index, and refresh on InviteRewardEvent.
    @Test
    public void showsMemberFromServer() {
        JSONObject member = TestSupport.login("device-main");
        server.findMember(member.getString("id")).put("foreverVIP", true);
        // With a free limit of 10, rewards add to it and uses subtract: 10 + 1 - 4 leaves 7.
        SpUtils.put(TestSupport.app(), "useTimes", 4);
        SpUtils.put(TestSupport.app(), "rewardTimes", 1);
        MainActivity activity = TestSupport.start(MainActivity.class);
        assertEquals("永久会员", activity.tvVIPValidDate.getText().toString());
        assertEquals(View.VISIBLE, activity.ivVIPTag.getVisibility());
        assertEquals("剩余免费次数：7", activity.tvUseCount.getText().toString());
        assertEquals("用户" + member.getString("id"), activity.tvNickname.getText().toString());
        assertEquals(member.getString("inviteCode"), activity.tvMyInviteCode.getText().toString());
        assertTrue(activity.tvNotify.getText().length() > 0);
        // Sign model 1 is the default choice, so only its mark is visible.
        assertEquals(View.VISIBLE, activity.ivSignModel1.getVisibility());
        assertEquals(View.INVISIBLE, activity.ivSignModel3.getVisibility());

        JSONObject stored = server.findMember(member.getString("id"));
        // VIP is revoked and dated in the past on the server only. The screen changes only when
        // the event causes a new fetch.
        stored.put("foreverVIP", false);
        stored.put("vipValidDate", "2000-01-01");
        stored.put("rewardDay", 3);
        EventBus.getDefault().post(new InviteRewardEvent());
        // Runs the looper so the handler's server calls and view updates finish before the checks.
        TestSupport.settle();
        assertEquals("未开通会员", activity.tvVIPValidDate.getText().toString());
        assertEquals("奖励 3 天", activity.tvRewardDay.getText().toString());
    }

    // Each clickable view lands where it should.
    @Test
    public void clicksOpenTheirScreens() {
        JSONObject member = TestSupport.login("device-clicks");
        MainActivity activity = TestSupport.start(MainActivity.class);
        // Each pair holds a clickable view and the activity its click must start.
        Object[][] targets = {
                {activity.btnSpeed, SpeedActivity.class}, {activity.btnReduce, ReduceActivity.class},
                {activity.btnSet, UserSetActivity.class}, {activity.btnXCX, AppletVIPActivity.class},
                {activity.btnHelp, VideoHelpActivity.class}, {activity.tvInviteCount, MyInviteActivity.class},
                {activity.btnInvite, InviteDetailActivity.class}, {activity.btnInviteDetail, InviteDetailActivity.class},
                {activity.layoutReward, InviteDetailActivity.class}, {activity.btnSignSet, AddSuffixActivity.class}};
        for (Object[] target : targets) {
            TestSupport.click((View) target[0]);
            Intent intent = TestSupport.nextStarted();
            assertEquals(((Class<?>) target[1]).getName(), intent.getComponent().getClassName());
            // Every way into the invite details must pass the member's invite code along.
            if (target[1] == InviteDetailActivity.class) {
                assertEquals(member.getString("inviteCode"), intent.getStringExtra("inviteCode"));
            }
        }
        // shadowIntentOf clicks again to read the extras and actions that the loop above did not
        // check.
        assertTrue(shadowIntentOf(activity.btnSignSet).getBooleanExtra("isSet", false));
        assertNotNull(shadowIntentOf(activity.btnHelp).getStringExtra("url"));
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowIntentOf(activity.btnAddKeyboard).getAction());

        TestSupport.click(activity.btnSignModel3);
        // Each default is the opposite of the expected value, so the assertion proves user_model
        // was written.
        assertEquals(3, SpUtils.get(TestSupport.app(), "user_model", 1));
        assertEquals(View.VISIBLE, activity.ivSignModel3.getVisibility());
        TestSupport.click(activity.btnSignModel1);
        assertEquals(1, SpUtils.get(TestSupport.app(), "user_model", 3));

        // The support button starts no activity; it copies the service WeChat id to the clipboard.
        TestSupport.click(activity.btnKefu);
        ClipboardManager cm = (ClipboardManager) TestSupport.app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("service_wechat01", cm.getPrimaryClip().getItemAt(0).getText().toString());

        TestSupport.click(activity.layoutNotify);
        assertTrue(TestSupport.texts(TestSupport.dialogView()).contains(activity.tvNotify.getText().toString()));
        TestSupport.click(TestSupport.dialogView(), "知道了");

        // Orders pile up on the server in creation order. The ad-removal plan is order 0 and the
        // VIP dialog's purchase is order 1.
        TestSupport.click(activity.btnADRemove);
        assertEquals("5", server.orders().get(0).getString("payId"));
        TestSupport.click(activity.btnVIPUpdate);
        assertTrue(TestSupport.texts(TestSupport.dialogView()).contains("季度会员"));
        TestSupport.click(TestSupport.dialogView(), "立即开通");
        assertEquals("2", server.orders().get(1).getString("payId"));
    }

    private static Intent shadowIntentOf(View view) {
        TestSupport.click(view);
        return TestSupport.nextStarted();
    }
}
