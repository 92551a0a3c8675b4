/*
 * Drives the settings screen under Robolectric against a local ApiServer. Each test starts the
 * server, logs in a device account, seeds payment, VIP and signature preferences, starts the
 * activity, clicks one button and then checks the started Intent, the dialog, the toast or what is
 * left in the preferences file. storedKeys reads the key set of the "wxkeyboad" preferences file
 * so tests can see which keys survived, and assertOpensLogin checks that login is relaunched as a
 * fresh task. The server is stopped after each test because the next setUp starts a new one on the
 * same port.
 */
package com.allavia.wxkeyboad.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.allavia.wxkeyboad.base.TestSupport;
import com.allavia.wxkeyboad.utils.SpUtils;

import backend.ApiServer;

import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserSetActivityTest {

    private ApiServer server;
    private JSONObject member;
    private UserSetActivity activity;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        member = TestSupport.login("device-set");
        // Together with the loginToken and memberInfo written by login, these keys give logout and
        // deletion something to remove; customSign is the key that logout must leave in place.
        SpUtils.put(TestSupport.app(), "payID", "1");
        SpUtils.put(TestSupport.app(), "isForeverVIP", true);
        SpUtils.put(TestSupport.app(), "vipValidDate", "2030-01-01");
        SpUtils.put(TestSupport.app(), "customSign", "{}");
        activity = TestSupport.start(UserSetActivity.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Set<String> storedKeys() {
        // Mode 0 is Context.MODE_PRIVATE; the key set covers every entry in the file, so an empty
        // set means everything was removed.
        return TestSupport.app().getSharedPreferences("wxkeyboad", 0).getAll().keySet();
    }

    private static void assertOpensLogin() {
        Intent intent = TestSupport.nextStarted();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // The flags are compared for equality, so an Intent carrying any extra flag fails too.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
    }

    // Feedback opens with the bracketed nickname and the member id; with no member loaded, without them.
    @Test
    public void feedbackGetsMember() throws Exception {
        TestSupport.click(activity.btnFeedback);
        assertEquals("[" + member.getString("nickName") + "]", FeedbackAPI.getUserNick());
        assertEquals(member.getString("id"), FeedbackAPI.getAppExtInfo().getString("id"));
        assertTrue(FeedbackAPI.isFeedbackOpened());
        // Removing memberInfo between the two clicks stands for "no member loaded"; the second
        // click must then send ext info without an id.
        SpUtils.remove(TestSupport.app(), "memberInfo");
        TestSupport.click(activity.btnFeedback);
        assertFalse(FeedbackAPI.getAppExtInfo().has("id"));
    }

    // Rating opens the market page for the app and remembers it.
    @Test
    public void marketRating() {
        TestSupport.click(activity.btnMarket);
        Intent intent = TestSupport.nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.allavia.wxkeyboad&th_name=need_comment", intent.getDataString());
        // The flag is read with a default of false, so this passes only if the click stored true.
        assertEquals(true, SpUtils.get(TestSupport.app(), "is_market_star", false));
    }

    // Sharing the app goes to WeChat through WxPayHelper.
    @Test
    public void shareApp() {
        TestSupport.click(activity.btnShare);
        // No share client is installed under Robolectric, so the share path ends at the
        // not-installed toast, which is the only result the test can see.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    // Confirmed deletion removes the member on the server, clears every preference and opens login.
    @Test
    public void accountDeletion() {
        TestSupport.click(activity.btnAccountDelete);
        // The confirm button is found by its exact text in the latest showing dialog; click
        // settles, so the server's delete reply is handled before the checks below.
        TestSupport.click(TestSupport.dialogView(), "注销");
        assertNull(server.findMember(member.getString("id")));
        // Unlike logout, deletion must leave no key at all, customSign included.
        assertTrue(storedKeys().isEmpty());
        assertOpensLogin();
        assertTrue(activity.isFinishing());
    }

    // Privacy policy and agreement open the web page screen with their title and address.
    @Test
    public void privacyAndAgreementPages() {
        TestSupport.click(activity.btnAgreement);
        Intent intent = TestSupport.nextStarted();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("隐私政策", intent.getStringExtra("title"));
        assertTrue(intent.getStringExtra("url").endsWith("/rd/page/privacy"));
        TestSupport.click(activity.btnProtocol);
        intent = TestSupport.nextStarted();
        assertEquals("服务协议", intent.getStringExtra("title"));
        assertTrue(intent.getStringExtra("url").endsWith("/rd/page/agreement"));
    }

    // Logout removes the five login keys only and opens login.
    @Test
    public void logout() {
        TestSupport.click(activity.btnExit);
        TestSupport.click(TestSupport.dialogView(), "确定");
        // The key is the assertion message, so a failure names the key that was left behind.
        for (String key : new String[]{"loginToken", "payID", "isForeverVIP", "vipValidDate", "memberInfo"}) {
            assertFalse(key, storedKeys().contains(key));
        }
        assertTrue(storedKeys().contains("customSign"));
        assertOpensLogin();
        assertTrue(activity.isFinishing());
    }
}
