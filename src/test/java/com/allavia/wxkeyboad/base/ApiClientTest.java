/*
 * Checks how ApiClient reports results to its callback: against the local server a request without
 * a login and a report for an unknown member must both reach onFailure with the server's message,
 * and with no server a request must give a readable network message rather than an exception.
 */
package com.allavia.wxkeyboad.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.allavia.wxkeyboad.net.ApiCallback;

import backend.ApiServer;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    /**
     * One-element arrays let the anonymous callback store the last message and data; each test
     * gets a fresh instance, so both start empty.
     */
    private final String[] failure = new String[1];
    private final Object[] success = new Object[1];

    private ApiCallback callback() {
        return new ApiCallback() {
            @Override
            public void onSuccess(Map<?, ?> data) {
                success[0] = data;
            }

            @Override
            public void onFailure(String msg) {
                failure[0] = msg;
            }
        };
    }

    // A non-zero code gives onFailure with the server's message, on GET and POST alike.
    @Test
    public void nonZeroCodeGivesFailure() {
        ApiServer server = TestSupport.startServer();
        try {
            // No login has happened in this test, so member/info is refused with the server's
            // session message.
            new ApiClient().getData(callback(), TestSupport.app(), new HashMap<String, String>(), "member/info");
            TestSupport.settle();
            assertEquals("登录已失效，请重新登录", failure[0]);
            Map<String, String> params = new HashMap<>();
            // A member id the server has no record of.
            params.put("me_id", "99999");
            new ApiClient().postJAVAJsonData(callback(), TestSupport.app(), params, "rd/report/createOrderPostAdmin");
            TestSupport.settle();
            assertEquals("用户不存在", failure[0]);
            // Neither call may have reached onSuccess.
            assertNull(success[0]);
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop();
        }
    }

    // With no server the caller gets a readable message, not an exception.
    @Test
    public void connectionErrorGivesFailure() {
        // startServer is not called here, so the in-flight counter that settle waits on is reset
        // by hand.
        ApiClient.PENDING.set(0);
        new ApiClient().getData(callback(), TestSupport.app(), new HashMap<String, String>(), "appParam/index");
        TestSupport.settle();
        assertEquals("网络连接失败，请检查网络后重试", failure[0]);
    }
}
