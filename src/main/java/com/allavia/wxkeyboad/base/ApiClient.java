/*
 * Sends HTTP GET or JSON POST requests to the base address from R.string.api_url on a shared
 * thread pool, and hands the outcome back on the main thread. Both public methods build a URL and
 * go through request, which reads the stored loginToken, sends it as a header, and parses a 200
 * reply as JSON. deliver then turns that reply, or its absence, into onSuccess or onFailure.
 * PENDING counts requests between dispatch and callback: request raises it before the background
 * work starts, and it is lowered on the main thread just before the callback runs.
 */
package com.allavia.wxkeyboad.base;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavia.wxkeyboad.R;
import com.allavia.wxkeyboad.net.ApiCallback;
import com.allavia.wxkeyboad.utils.SpUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import app.debug.log.DebugLog;

/**
 * 网络请求：基础地址取 R.string.api_url，请求在后台线程发出，回调回到主线程。
 * 应答 {"code":0,"msg":"…","data":{…}}：code 为 0 回调 onSuccess(data)，否则 onFailure(msg)。
 */
public class ApiClient {

    /**
     * A cached pool runs each request on an idle or new thread, so requests run concurrently and
     * their callbacks can arrive in any order.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /** 已发出、回调还没执行的请求数 */
    static final AtomicInteger PENDING = new AtomicInteger();
    /**
     * Posting to the main looper is what lets callbacks touch views.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * GET，参数拼在地址后
     */
    public void getData(ApiCallback callback, Context context, Map<String, String> params, String path) {
        // path is appended directly to the base text, so it must carry any separator the base
        // lacks; appendQueryParameter encodes each key and value.
        Uri.Builder builder = Uri.parse(context.getString(R.string.api_url) + path).buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        // A null body is what makes request send a GET.
        request(callback, context, builder.build().toString(), null);
    }

    /**
     * POST，参数以 JSON 发送
     */
    public void postJAVAJsonData(ApiCallback callback, Context context, Map<String, String> params, String path) {
        // The params are serialized into a JSON object body; a non-null body is what switches
        // request to POST.
        request(callback, context, context.getString(R.string.api_url) + path, JSON.toJSONString(params));
    }

    private void request(final ApiCallback callback, Context context, final String url, final String body) {
        // The token is read once, on the calling thread, so a token saved after this call is not
        // used by this request; with none stored, an empty header value is sent.
        final String token = "" + SpUtils.get(context, "loginToken", "");
        PENDING.incrementAndGet();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                JSONObject reply = null;
                // This default message is used when the connection or the JSON parsing throws; a
                // non-200 status replaces it below.
                String error = "网络连接失败，请检查网络后重试";
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(15000);
                    conn.setRequestProperty("loginToken", token);
                    if (body != null) {
                        conn.setRequestMethod("POST");
                        conn.setDoOutput(true);
                        conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                        OutputStream os = conn.getOutputStream();
                        os.write(body.getBytes(StandardCharsets.UTF_8));
                        os.close();
                    }
                    // Only status 200 produces a reply. Any other status leaves reply null and
                    // reports the code, e.g. 502 gives 服务器繁忙（502）.
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        reply = JSON.parseObject(read(conn.getInputStream()));
                    } else {
                        error = "服务器繁忙（" + conn.getResponseCode() + "），请稍后再试";
                    }
                    conn.disconnect();
                } catch (Exception e) {
                    // The failure is logged and falls through to deliver with reply still null, so
                    // the callback still runs and PENDING is still lowered.
                    DebugLog.d("request failed", url, e);
                }
                deliver(callback, reply, error);
            }
        });
    }

    private void deliver(final ApiCallback callback, final JSONObject reply, final String error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // PENDING is lowered before the callback, so code that reads it from inside the
                // callback sees this request as finished.
                PENDING.decrementAndGet();
                if (reply == null) {
                    callback.onFailure(error);
                } else if (reply.getIntValue("code") == 0) {
                    JSONObject data = reply.getJSONObject("data");
                    // A missing data object becomes an empty JSONObject, so this path never passes
                    // null to onSuccess.
                    callback.onSuccess(data == null ? new JSONObject() : data);
                } else {
                    // msg is null here if the reply has no msg field.
                    callback.onFailure(reply.getString("msg"));
                }
            }
        });
    }

    /**
     * Reads the whole stream into memory and decodes it as UTF-8, whatever charset the response
     * declares.
     */
    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
