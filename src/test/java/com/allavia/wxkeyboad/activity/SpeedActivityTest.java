/*
 * Exercises the no-fold conversion screen: converting, counting and copying text, the free-use
 * limit leading to a VIP purchase, the remove-ad banner, the tips dialog, when ads play, and the
 * VIP and reward rules. setUp marks the tips as seen so no tips dialog covers the screen, except
 * in the test that clears the flag.
 */
package com.allavia.wxkeyboad.activity;

import static com.allavia.wxkeyboad.base.TestSupport.app;
import static com.allavia.wxkeyboad.base.TestSupport.click;
import static com.allavia.wxkeyboad.base.TestSupport.dialogView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.allavia.wxkeyboad.R;
import com.allavia.wxkeyboad.base.TestSupport;
import com.allavia.wxkeyboad.utils.SpUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;

import backend.ApiServer;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SpeedActivityTest {

    private ApiServer server;
    private String id;
    private SpeedActivity a;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        id = TestSupport.login("device-speed").getString("id");
        SpUtils.put(app(), "isKnowSpeedTip", true);
    }

    @After
    public void tearDown() {
        // The default EventBus is shared across the process, so an open activity is unsubscribed
        // before the next test.
        if (a != null) EventBus.getDefault().unregister(a);
        server.stop();
    }

    private void open() {
        a = TestSupport.start(SpeedActivity.class);
    }

    private void save(String text) {
        a.etCopyContent.setText(text);
        click(a.btnSave);
    }

    private void relogin(String key, Object value) {
        server.findMember(id).put(key, value);
        TestSupport.login("device-speed");
    }

    private static boolean shows(String text) {
        View v = dialogView();
        return v != null && TestSupport.texts(v).contains(text);
    }

    private static int sp(String key) {
        return (Integer) SpUtils.get(app(), key, 0);
    }

    private void assertOrder(String payId) {
        List<JSONObject> orders = server.orders();
        assertEquals(payId, orders.get(orders.size() - 1).getString("payId"));
        assertEquals(id, orders.get(orders.size() - 1).getString("memberId"));
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Counts every dialog shown so far that has the video-loading text. The shadow keeps dismissed
     * dialogs, so the count only grows within a test.
     */
    private static int adsLoaded() {
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (TestSupport.texts(d.getWindow().getDecorView()).contains("正在拉取视频")) n++;
        }
        return n;
    }

    private static String day(long offset) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + offset));
    }

    /** Drops the marks and reverses each marked run (each a swapped pair). */
    private static String unmark(String s) {
        // Matches each run from RLO (U+202E) to the next PDF (U+202C); the group holds the
        // characters between them.
        Matcher m = Pattern.compile("\u202e([^\u202c]*)\u202c").matcher(s);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            // Each marked run must hold exactly two characters.
            assertEquals(2, m.group(1).length());
            // Example: RLO 乙甲 PDF 丙 gives "甲乙丙".
            m.appendReplacement(sb, new StringBuilder(m.group(1)).reverse().toString());
        }
        // appendTail adds the text after the last run, so unmarked text passes through unchanged.
        return m.appendTail(sb).toString();
    }

    @Test // job 1: Chinese text becomes the no-fold form, counted, shown and copied; empty text is refused
    public void saveConvertsCountsAndCopies() {
        open();
        save("");
        assertEquals("请输入发朋友圈的内容", ShadowToast.getTextOfLatestToast());
        assertEquals(0, sp("useIncreaseTimes"));
        String text = "今天天气很好，我们一起去公园散步吧";
        save(text);
        assertEquals(1, sp("useTimes"));
        assertEquals(1, sp("useIncreaseTimes"));
        String shown = a.etCopyContent.getText().toString();
        // The output is marked, not plain. Recovering the input through unmark proves that only
        // pair swaps were applied.
        assertTrue(shown.startsWith("\u202e") && shown.contains("\u202c"));
        assertEquals(text, unmark(shown));
        click(dialogView(), "确定");
        ClipboardManager cm = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard gets the marked text exactly as shown, marks included.
        assertEquals(shown, cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        // Input that already holds a marked run comes back reversed and unmarked: RLO 乙( PDF 甲
        // gives "(乙甲" with no new marks.
        save("\u202e乙(\u202c甲");
        assertEquals("(乙甲", a.etCopyContent.getText().toString());
    }

    @Test // job 2: spent free uses -> upgrade prompt -> VipDialog without the first plan -> prepay -> WeChat Pay
    public void spentFreeUsesLeadToVipPurchase() {
        SpUtils.put(app(), "useTimes", 10);
        open();
        save("你好");
        assertTrue(shows("您的免费次数已用完"));
        click(dialogView(), "升级会员");
        assertTrue(shows("季度会员") && shows("永久会员") && !shows("月度会员"));
        // Child 1 of layoutPlans is the second plan listed; choosing it makes the order use plan
        // "3".
        click(((ViewGroup) dialogView().findViewById(R.id.layoutPlans)).getChildAt(1));
        click(dialogView(), "立即开通");
        assertOrder("3");
        assertEquals(10, sp("useTimes"));
    }

    @Test // job 3: the remove-ad banner button prepays payAdConfig; hidden for members who bought it
    public void removeAdButtonPrepaysAdPlan() {
        open();
        click(a.btnOpenRemoveAD);
        assertOrder("5");
        // After ad removal is bought, a newly opened screen hides the banner.
        relogin("buyRemoveAD", true);
        open();
        assertEquals(View.GONE, a.layoutAdTips.getVisibility());
    }

    @Test // job 4: tips dialog until its button stores isKnowSpeedTip; the help button reopens it
    public void tipsShowUntilKnown() {
        SpUtils.put(app(), "isKnowSpeedTip", false);
        open();
        click(dialogView(), "我知道了");
        assertTrue((Boolean) SpUtils.get(app(), "isKnowSpeedTip", false));
        open();
        // null shows that the second start opened no dialog once the flag was stored.
        assertNull(dialogView());
        click(a.btnVideoHelp);
        assertTrue(shows("朋友圈不折叠使用说明"));
    }

    @Test // job 5: the TT ad plays and its close opens the copy dialog; new members skip ads for 9 saves, ad-free buyers always;
    // a failed ad load closes the progress and opens the copy dialog
    public void adPlaysBeforeCopyDialog() throws Exception {
        // With 8 conversions done, the 9th save loads no ad. The 10th loads one (count 1), and the
        // copy dialog follows.
        SpUtils.put(app(), "useIncreaseTimes", 8);
        open();
        save("你好世界");
        assertEquals(0, adsLoaded());
        save("你好世界");
        assertEquals(1, adsLoaded());
        assertTrue(shows("确定"));
        // An old createTime ends the new-member grace, so even with useIncreaseTimes 0 the first
        // save loads an ad.
        relogin("createTime", "2020-01-01 08:00:00");
        SpUtils.put(app(), "useIncreaseTimes", 0);
        open();
        save("你好世界");
        assertEquals(2, adsLoaded());
        assertTrue(shows("确定"));
        // With isBuyRemoveAD set locally, no loading dialog appears and the count stays at 2.
        SpUtils.put(app(), "isBuyRemoveAD", true);
        save("你好世界");
        assertEquals(2, adsLoaded());
        SpUtils.put(app(), "isBuyRemoveAD", false);
        // Uses reflection to replace the private adNative with one whose full-screen load fails at
        // once.
        Field adNative = SpeedActivity.class.getDeclaredField("adNative");
        adNative.setAccessible(true);
        adNative.set(a, new TTAdNative() {
            @Override
            public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
                listener.onError(-1, "no ad");
            }

            @Override
            public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
            }
        });
        save("你好世界");
        assertEquals(3, adsLoaded());
        // The loading dialog was shown (count 3) but has closed, and the copy dialog follows.
        assertFalse(TestSupport.showing("正在拉取视频"));
        assertTrue(shows("确定"));
    }

    @Test // rules: VIP saves are not counted or blocked, an expired VIP is blocked, rewards raise the limit
    public void vipAndLimitRules() {
        SpUtils.put(app(), "useTimes", 10);
        open();
        // VIP is granted after the screen has opened, yet this save already passes.
        relogin("foreverVIP", true);
        save("你好");
        assertTrue(shows("确定"));
        server.findMember(id).put("foreverVIP", false);
        // foreverVIP off with a vipValidDate of today still counts as VIP: the copy dialog shows
        // and useTimes stays at 10.
        relogin("vipValidDate", day(0));
        save("你好");
        assertTrue(shows("确定"));
        assertEquals(10, sp("useTimes"));
        // Yesterday's date turns the member into a plain user whose free uses are spent.
        relogin("vipValidDate", day(-86400000L));
        save("你好");
        assertTrue(shows("您的免费次数已用完"));
        // One reward raises the limit to 11, so the save passes and is counted as the 11th use.
        SpUtils.put(app(), "rewardTimes", 1);
        save("你好");
        assertFalse(shows("您的免费次数已用完"));
        assertEquals(11, sp("useTimes"));
    }
}
