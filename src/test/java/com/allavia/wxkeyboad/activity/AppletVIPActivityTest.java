/*
 * Drives the mini-program VIP screen against the test server. Submitting a known member ID creates
 * exactly one order. An unknown or empty ID only shows a toast with the reason. The server starts
 * before login so the member record exists on it, and it stops after every test.
 */
package com.allavia.wxkeyboad.activity;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.allavia.wxkeyboad.base.TestSupport;

import backend.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppletVIPActivityTest {

    private ApiServer server;
    private JSONObject member;
    private AppletVIPActivity activity;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        member = TestSupport.login("device-applet");
        activity = TestSupport.start(AppletVIPActivity.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    // A member's ID records a mini-program VIP order on the server.
    @Test
    public void recordsOrderForMember() {
        activity.etID.setText(member.getString("id"));
        TestSupport.click(activity.btnVIP);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.orders().size());
        JSONObject order = server.orders().get(0);
        assertEquals(member.getString("id"), order.getString("memberId"));
        assertEquals("2", order.getString("payId"));
        assertEquals("ios", order.getString("channel"));
    }

    // Unknown and empty IDs record nothing and say why; 清空 empties the field.
    @Test
    public void refusesBadIdAndClears() {
        // "99999" is used as an ID that a fresh server has not issued.
        activity.etID.setText("99999");
        TestSupport.click(activity.btnVIP);
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
        // The clear button is found by its visible text rather than through a field.
        TestSupport.click(activity.getWindow().getDecorView(), "清空");
        assertEquals("", activity.etID.getText().toString());
        TestSupport.click(activity.btnVIP);
        assertEquals("ID不能为空", ShadowToast.getTextOfLatestToast());
        // Zero orders proves that neither refused submit created an order.
        assertEquals(0, server.orders().size());
    }
}
