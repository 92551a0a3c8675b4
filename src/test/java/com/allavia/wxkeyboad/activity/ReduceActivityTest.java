/*
 * Exercises the reading-order restore screen: conversion and copy, the free-use limit with reward
 * videos or the VIP offer, ad and remove-ad thresholds, pay result dialogs, and the VIP and
 * ad-free rules. Counters live in SpUtils and member state on the test server. The helpers set
 * both, press save and inspect the latest dialog and toast.
 */
package com.allavia.wxkeyboad.activity;

import static com.allavia.wxkeyboad.base.TestSupport.app;
import static com.allavia.wxkeyboad.base.TestSupport.click;
import static com.allavia.wxkeyboad.base.TestSupport.dialogView;
import static com.allavia.wxkeyboad.base.TestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.allavia.wxkeyboad.base.TestSupport;
import com.allavia.wxkeyboad.event.WxPayEvent;
import com.allavia.wxkeyboad.utils.SpUtils;

import backend.ApiServer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReduceActivityTest {

    private ApiServer server;
    private String id;
    private ReduceActivity a;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        id = TestSupport.login("device-reduce").getString("id");
    }

    @After
    public void tearDown() {
        // Runs pending looper work first, then unsubscribes the activity, since the default
        // EventBus outlives each test.
        settle();
        if (a != null) EventBus.getDefault().unregister(a);
        server.stop();
    }

    private void open() {
        a = TestSupport.start(ReduceActivity.class);
    }

    private void save(String text) {
        a.etDivide.setText(text);
        click(a.btnSave);
    }

    /** Presses save (after settling: ButterKnife debounces clicks until the looper runs); true when a new copy dialog opened at once. */
    private boolean copyAtOnce() {
        settle();
        Dialog before = ShadowDialog.getLatestDialog();
        a.etDivide.setText("你好");
        // performClick fires without further looper processing, so only a dialog opened right away
        // counts. When an ad plays first, the result is false.
        a.btnSave.performClick();
        return ShadowDialog.getLatestDialog() != before && shows("确定");
    }

    private void relogin(String key, Object value) {
        // The server record changes first, then login repeats so the app's local member copy picks
        // up the change.
        server.findMember(id).put(key, value);
        TestSupport.login("device-reduce");
    }

    private static boolean shows(String text) {
        View v = dialogView();
        return v != null && TestSupport.texts(v).contains(text);
    }

    private static int sp(String key) {
        return (Integer) SpUtils.get(app(), key, 0);
    }

    private static String clip() {
        ClipboardManager cm = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /**
     * The last order must belong to this member. The not-installed toast shows the prepay went on
     * to a WeChat pay request.
     */
    private void assertOrder(String payId) {
        List<JSONObject> orders = server.orders();
        assertEquals(payId, orders.get(orders.size() - 1).getString("payId"));
        assertEquals(id, orders.get(orders.size() - 1).getString("memberId"));
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    /**
     * offset is in milliseconds: 0 gives today and -86400000 gives yesterday.
     */
    private static String day(long offset) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + offset));
    }

    @Test // job 6: RLO…PDF runs come back in reading order in the field and on the clipboard; empty text is refused
    public void restoresReadingOrderAndCopies() {
        open();
        save("");
        assertEquals("请输入发朋友圈的内容", ShadowToast.getTextOfLatestToast());
        assertEquals(0, sp("useIncreaseTimes"));
        // Each RLO…PDF run is reversed and its marks dropped: "乙甲" becomes "甲乙" and "DC" becomes
        // "CD"; unmarked text stays in place.
        save("\u202e乙甲\u202c丙，\u202eDC\u202cE");
        assertEquals("甲乙丙，CDE", a.etDivide.getText().toString());
        assertEquals(1, sp("useTimes"));
        click(dialogView(), "确定");
        assertEquals("甲乙丙，CDE", clip());
    }

    @Test // job 7: spent free uses offer reward videos (TT +1, then GDT +3, then the copy dialog) or the VipDialog
    public void spentFreeUsesOfferRewardVideoOrVip() {
        // useTimes 10 means the free uses are spent. The TT video adds 1, raising the limit to 11,
        // so one more save passes (useTimes 11). The GDT video then adds 3 (rewardTimes 4). At
        // useTimes 20 the limit of 14 is spent again.
        SpUtils.put(app(), "useTimes", 10);
        open();
        save("你好");
        assertTrue(shows("您的免费次数已用完"));
        click(dialogView(), "观看视频使用");
        assertEquals(1, sp("rewardTimes"));
        assertTrue(shows("确定"));
        assertEquals(10, sp("useTimes"));
        save("你好");
        assertEquals(11, sp("useTimes"));
        save("你好");
        click(dialogView(), "观看视频使用");
        assertEquals(4, sp("rewardTimes"));
        assertTrue(shows("确定"));
        SpUtils.put(app(), "useTimes", 20);
        save("你好");
        click(dialogView(), "升级会员使用");
        assertTrue(shows("季度会员") && !shows("月度会员"));
        click(dialogView(), "立即开通");
        assertOrder("2");
    }

    @Test // job 8: no ad up to the 10th conversion, an ad (TT, then GDT) before the copy dialog from the 11th, the remove-ad offer from the 21st
    public void adThresholds() {
        // With 9 conversions done, the 10th copies at once. The 11th plays a TT ad and the 12th a
        // GDT ad, each followed by the copy dialog after settling.
        SpUtils.put(app(), "useIncreaseTimes", 9);
        open();
        assertTrue(copyAtOnce());
        assertFalse(copyAtOnce());
        settle();
        assertTrue(shows("确定"));
        assertFalse(copyAtOnce());
        settle();
        assertTrue(shows("确定"));
        // From the 21st conversion the remove-ad offer comes first, and 开通 orders plan "5". 不再提醒
        // stores isKnowRemoveADTips and goes on to the copy dialog; ads still play after that.
        SpUtils.put(app(), "useIncreaseTimes", 20);
        save("你好");
        click(dialogView(), "开通");
        assertOrder("5");
        save("你好");
        click(dialogView(), "不再提醒");
        assertTrue((Boolean) SpUtils.get(app(), "isKnowRemoveADTips", false));
        assertTrue(shows("确定"));
        assertFalse(copyAtOnce());
        settle();
        assertTrue(shows("确定"));
    }

    @Test // job 9: WeChat Pay results: success dialog, otherwise the abandon prompt copying the service id
    public void wxPayResultDialogs() {
        open();
        EventBus.getDefault().post(new WxPayEvent(0));
        settle();
        assertTrue(shows("恭喜您已购买成功！"));
        // errCode -2 brings up the abandon prompt, whose button copies the service id.
        EventBus.getDefault().post(new WxPayEvent(-2));
        settle();
        assertTrue(shows("您确定要放弃付款吗？咨询微信客服了解更多"));
        click(dialogView(), "复制微信号");
        assertEquals("support_demo01", clip());
    }

    @Test // rules: VIP is neither counted nor blocked, an expired VIP is blocked; bought ad removal skips ads
    public void vipAndAdFreeRules() {
        SpUtils.put(app(), "useTimes", 10);
        // These counts would block and show ads for a plain member, so copying at once proves that
        // the VIP and ad-removal flags override both.
        SpUtils.put(app(), "useIncreaseTimes", 30);
        relogin("buyRemoveAD", true);
        relogin("foreverVIP", true);
        open();
        assertTrue(copyAtOnce());
        // The next relogin picks up this edit too. A VIP valid through today still passes and is
        // not counted.
        server.findMember(id).put("foreverVIP", false);
        relogin("vipValidDate", day(0));
        assertTrue(copyAtOnce());
        assertEquals(10, sp("useTimes"));
        relogin("vipValidDate", day(-86400000L));
        save("你好");
        assertTrue(shows("您的免费次数已用完"));
    }
}
