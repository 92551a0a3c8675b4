/*
 * Tests the invite detail screen against the local server. setUp logs in the inviter and registers
 * the test on the default EventBus, so onReward counts each InviteRewardEvent; tearDown
 * unregisters before stopping the server. claim logs in as another device and submits a code on a
 * fresh screen, and it is package-visible so InviteListsTest can reuse it to create invitees.
 * Because claim replaces the logged-in member, tests log the inviter back in before opening the
 * inviter's own screen. answer plays back the storage permission request that saving the poster
 * starts.
 */
package com.allavia.wxkeyboad.activity.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.allavia.wxkeyboad.base.TestSupport;
import com.allavia.wxkeyboad.base.WemApplication;
import com.allavia.wxkeyboad.event.InviteRewardEvent;

import backend.ApiServer;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InviteDetailActivityTest {

    /**
     * The one permission the poster save asks for; answer checks that the request's first name is
     * this one.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private ApiServer server;
    private JSONObject inviter;
    /**
     * JUnit makes a new instance per test, so the count starts at 0 in each test.
     */
    private int rewardEvents;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        inviter = TestSupport.login("device-inviter");
        // The bus finds onReward through @Subscribe; without the unregister in tearDown it would
        // keep this old instance and deliver later events to it.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    @Subscribe
    public void onReward(InviteRewardEvent event) {
        rewardEvents++;
    }

    private InviteDetailActivity open() {
        // Opened with the inviter's code as the "inviteCode" extra, while claim starts the screen
        // without extras.
        return TestSupport.start(InviteDetailActivity.class, new Intent(TestSupport.app(), InviteDetailActivity.class)
                .putExtra("inviteCode", inviter.getString("inviteCode")));
    }

    static InviteDetailActivity claim(String device, String code) {
        // Login replaces the stored token and member, so the screen acts as this device; a caller
        // that needs the inviter again must log in as the inviter afterwards.
        TestSupport.login(device);
        InviteDetailActivity activity = TestSupport.start(InviteDetailActivity.class);
        activity.etInviteCode.setText(code);
        // click settles, so the server's answer is handled before the screen is returned.
        TestSupport.click(activity.btnRewardInvite);
        return activity;
    }

    // A valid code is claimed with the server's reward days; empty and own codes are refused.
    @Test
    public void claimInviteCode() {
        InviteDetailActivity activity = claim("device-friend", "");
        assertEquals("邀请码不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.tvEmpty.getVisibility());
        // The logged-in member is device-friend here, so this is its own code; neither refusal may
        // post a reward event.
        activity.etInviteCode.setText(WemApplication.getInstance().getMember().getInviteCode());
        TestSupport.click(activity.btnRewardInvite);
        assertEquals("不能填写自己的邀请码", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rewardEvents);

        activity.etInviteCode.setText(inviter.getString("inviteCode"));
        TestSupport.click(activity.btnRewardInvite);
        // The reward days in the dialog come from the server's reply, 3 in this setup.
        assertTrue(TestSupport.texts(TestSupport.dialogView()).contains("领取成功\n会员天数增加3天"));
        assertEquals(View.GONE, activity.layoutRewardInviteInput.getVisibility());
        assertEquals(1, rewardEvents);
        // The server's record of the inviter must show exactly one invitee after the one
        // successful claim.
        assertEquals(1, server.findMember(inviter.getString("id")).getIntValue("inviteCount"));
    }

    // More than ten invitees: the grid shows the nine newest and the "keep inviting" cell that opens the list.
    @Test
    public void gridShowsServerRecords() {
        // Eleven friends each claim the inviter's code, so the server holds 11 invitees; each
        // claim leaves that friend logged in.
        for (int i = 1; i <= 11; i++) {
            claim("device-friend" + i, inviter.getString("inviteCode"));
        }
        // Logging back in as the inviter makes open() load the inviter's records.
        TestSupport.login("device-inviter");
        InviteDetailActivity activity = open();
        // With more than ten invitees the grid holds 10 cells: the nine newest invitees and the
        // keep-inviting cell.
        assertEquals(10, activity.gridView.getCount());
        List<String> texts = TestSupport.texts(activity.gridView);
        // The newest invitee comes first; the test expects the eleventh friend's id to be the
        // inviter's id plus 11, so an inviter with id 5 puts the name ending in 16 first.
        assertEquals("用户" + (Integer.parseInt(inviter.getString("id")) + 11), texts.get(0));
        // Each cell gives two texts, so the tenth cell, at position 9, supplies texts 18 and 19.
        assertEquals("持续邀请", texts.get(18));
        assertEquals("查看更多", texts.get(19));
        assertEquals(View.GONE, activity.tvEmpty.getVisibility());
        assertEquals(View.VISIBLE, activity.layoutRewardInviteInput.getVisibility());

        // Position 9 is the keep-inviting cell, which must open MyInviteActivity.
        activity.gridView.performItemClick(activity.gridView.getChildAt(9), 9, 9);
        assertEquals(MyInviteActivity.class.getName(), TestSupport.nextStarted().getComponent().getClassName());
        TestSupport.click(activity.btnInviteRank);
        assertEquals(InviteRankActivity.class.getName(), TestSupport.nextStarted().getComponent().getClassName());

        // With the server stopped, a fresh screen's load must end in the network toast and must
        // not leave the loading HUD on screen.
        server.stop();
        open();
        assertEquals("网络连接失败，请检查网络后重试", ShadowToast.getTextOfLatestToast());
        assertFalse(TestSupport.showing("加载中..."));
    }

    /**
     * The permission request arrives as a started Intent carrying the names extra; the reply is
     * fed back with the same names and the given result, and the permission is granted on the
     * application only when the result is GRANTED.
     */
    private static void answer(InviteDetailActivity activity, int result) {
        Intent request = TestSupport.nextStarted();
        assertEquals(STORAGE[0], request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")[0]);
        if (result == PackageManager.PERMISSION_GRANTED) {
            // The grant stays on the application, which is why the third save below starts no
            // request at all.
            shadowOf(TestSupport.app()).grantPermissions(STORAGE);
        }
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", STORAGE)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result}));
    }

    // The poster is saved through the storage permission check (denied, then granted) and shared through WeChat.
    @Test
    public void posterSavedAndShared() {
        // The album folder under the public Pictures directory: it must not exist after a denial
        // and must hold a .png file after a save.
        File album = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "wxkeyboad");
        InviteDetailActivity activity = open();
        TestSupport.click(activity.btnShare);
        assertTrue(TestSupport.texts(TestSupport.dialogView()).contains("邀请码：" + inviter.getString("inviteCode")));
        TestSupport.click(TestSupport.dialogView(), "保存到相册");
        answer(activity, PackageManager.PERMISSION_DENIED);
        // A denial must give no toast and write no file.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(album.exists());

        TestSupport.click(activity.btnShare);
        TestSupport.click(TestSupport.dialogView(), "保存到相册");
        answer(activity, PackageManager.PERMISSION_GRANTED);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // Clearing toasts first means the next check can only pass on a toast shown by this third
        // save.
        ShadowToast.reset();
        TestSupport.click(activity.btnShare);
        TestSupport.click(TestSupport.dialogView(), "保存到相册");
        // The permission is already granted, so the save goes ahead without starting a request.
        assertNull(TestSupport.nextStarted());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(album.list()[0].endsWith(".png"));

        TestSupport.click(activity.btnShare);
        TestSupport.click(TestSupport.dialogView(), "分享给好友");
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
    }
}
