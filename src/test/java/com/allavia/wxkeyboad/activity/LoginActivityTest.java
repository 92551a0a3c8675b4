/*
 * Covers the login screen: the protocol checkbox gate, device-account and WeChat login, the
 * protocol web pages, and delivery of a pay result to an open SpeedActivity. Each test gets a
 * fresh server and a fresh LoginActivity. WeChat replies are handed straight to the entry
 * activities' onResp.
 */
package com.allavia.wxkeyboad.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.webkit.WebView;

import com.allavia.wxkeyboad.base.TestSupport;
import com.allavia.wxkeyboad.base.WemApplication;
import com.allavia.wxkeyboad.utils.SpUtils;
import com.allavia.wxkeyboad.wxapi.WXEntryActivity;
import com.allavia.wxkeyboad.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import backend.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private ApiServer server;
    private LoginActivity activity;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        activity = TestSupport.start(LoginActivity.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Shared check after a login. MainActivity is started, the login screen closes, and the stored
     * token resolves on the server to the app's current member. payID and both VIP flags must also
     * have been written. The flag defaults passed are true, so reading false proves the keys were
     * set.
     */
    private void assertLoggedInOnMain() {
        assertEquals(MainActivity.class.getName(), TestSupport.nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        String id = WemApplication.getInstance().getMember().getID();
        assertEquals(server.memberByToken("" + SpUtils.get(activity, "loginToken", "")), server.findMember(id));
        assertEquals(id, SpUtils.get(activity, "payID", ""));
        assertEquals(false, SpUtils.get(activity, "isForeverVIP", true));
        assertEquals(false, SpUtils.get(activity, "isBuyRemoveAD", true));
    }

    // Without the protocol ticked neither login runs.
    @Test
    public void untickedProtocolIsRefused() {
        // btnLogin is the WeChat login. It and the device-account button must both be refused with
        // no activity started and no token stored.
        TestSupport.click(activity.btnLogin);
        assertEquals("请先阅读并同意服务协议和隐私政策", ShadowToast.getTextOfLatestToast());
        TestSupport.click(activity.getWindow().getDecorView(), "本机账号登录");
        assertNull(TestSupport.nextStarted());
        assertTrue(SpUtils.get(activity, "loginToken", "").toString().isEmpty());
    }

    @Test
    public void deviceAccountLogsIn() {
        // Gives the device a fixed ANDROID_ID before the device-account login.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        activity.checkProtocol.setChecked(true);
        TestSupport.click(activity.getWindow().getDecorView(), "本机账号登录");
        assertLoggedInOnMain();
    }

    // WeChat's code comes back through WXEntryActivity; the same code is the same member.
    @Test
    public void weChatLogsIn() {
        activity.checkProtocol.setChecked(true);
        TestSupport.click(activity.btnLogin);
        // The toast shows the auth request stopped in WxPayHelper.send because WeChat is not
        // installed here.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-user-7";
        // Acts as WeChat by handing a SendAuth.Resp with a code to a real WXEntryActivity. settle
        // then lets the posted event and the resulting login finish.
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
        TestSupport.settle();
        assertLoggedInOnMain();
        assertTrue(WemApplication.getInstance().getMember().getNickName().startsWith("微信用户"));
    }

    @Test
    public void protocolPagesOpenInWebView() {
        TestSupport.click(activity.btnPrivacy);
        Intent intent = TestSupport.nextStarted();
        assertEquals("http://www.site.example/rd/page/privacy", intent.getStringExtra("url"));
        // The intent from the login screen is reused unchanged, so the web page takes its title
        // and URL from those extras.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("隐私政策", web.tvTitle.getText().toString());
        assertEquals("http://www.site.example/rd/page/privacy", shadowOf(web.webView).getLastLoadedUrl());
        TestSupport.click(web.btnClose);
        assertTrue(web.isFinishing());
        TestSupport.click(activity.btnProtocol);
        assertEquals("服务协议", TestSupport.nextStarted().getStringExtra("title"));
    }

    // WeChat's pay result reaches SpeedActivity as a WxPayEvent.
    @Test
    public void payResultReachesSpeedActivity() {
        // A logged-in member and the tip flag let SpeedActivity open without the tips dialog,
        // already subscribed to pay events.
        TestSupport.login("device-pay");
        SpUtils.put(activity, "isKnowSpeedTip", true);
        TestSupport.start(SpeedActivity.class);
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = 0;
        // A PayResp reports the pay command type, so onResp takes the WxPayEvent branch with
        // errCode 0, which SpeedActivity shows as a success.
        entry.onResp(resp);
        TestSupport.settle();
        assertTrue(entry.isFinishing());
        assertTrue(TestSupport.texts(TestSupport.dialogView()).contains("恭喜您已购买成功！"));
    }
}
