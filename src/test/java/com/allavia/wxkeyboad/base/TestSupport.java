/*
 * Shared helpers for the Robolectric tests. startServer resets ApiClient.PENDING and binds
 * ApiServer on the port named by R.string.api_url; settle pumps the main looper until no request
 * has been pending for three rounds in a row. login, start and both click overloads call settle,
 * so callers see requests and replies already handled. texts, showing and find walk only visible
 * views depth-first, so hidden texts are never found or clicked.
 */
package com.allavia.wxkeyboad.base;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.allavia.wxkeyboad.R;
import com.allavia.wxkeyboad.net.ApiCallback;
import com.allavia.wxkeyboad.utils.SpUtils;

import backend.ApiServer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Test helpers: the server on the port of R.string.api_url, waiting for requests, finding and clicking texts. */
public class TestSupport {

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static ApiServer startServer() {
        // Resetting the counter stops a count left by an earlier test from keeping settle busy
        // until its deadline.
        ApiClient.PENDING.set(0);
        return ApiServer.start(Uri.parse(app().getString(R.string.api_url)).getPort());
    }

    /** Runs the main looper (delayed tasks too) until no request is in flight and nothing is queued. */
    public static void settle() {
        // Fifteen seconds at most; on timeout settle returns without failing, and the caller's
        // asserts report the result.
        long deadline = System.currentTimeMillis() + 15000;
        int quiet = 0;
        while (quiet < 3 && System.currentTimeMillis() < deadline) {
            // busy is read before the tasks run, so a round that starts with a request in flight
            // resets the quiet count even if the request ends during it.
            boolean busy = ApiClient.PENDING.get() > 0;
            shadowOf(Looper.getMainLooper()).runToEndOfTasks();
            // Three idle rounds in a row end the loop: busy, idle, idle, idle exits after the
            // fourth round.
            quiet = busy ? 0 : quiet + 1;
            try {
                // The wait is longer while a request is pending, giving the network thread time
                // before the next pump.
                Thread.sleep(busy ? 10 : 2);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Logs in through the server as the device account and stores what LoginActivity stores. */
    public static JSONObject login(String deviceId) {
        final JSONObject[] result = new JSONObject[1];
        Map<String, String> params = new HashMap<>();
        params.put("deviceId", deviceId);
        new ApiClient().postJAVAJsonData(new ApiCallback() {
            @Override
            public void onSuccess(Map<?, ?> data) {
                result[0] = (JSONObject) data;
            }

            @Override
            public void onFailure(String msg) {
                throw new AssertionError(msg);
            }
        }, app(), params, "member/login");
        settle();
        // The token and member are stored as the login screen stores them, so screens started
        // later act as this device.
        SpUtils.put(app(), "loginToken", result[0].getString("loginToken"));
        WemApplication.getInstance().saveMember(result[0].getJSONObject("member"));
        return result[0].getJSONObject("member");
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() runs create, start, resume and makes the activity visible before settling.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    public static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(app(), cls));
    }

    /** The activity that the app asked to start last, or null. */
    public static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    public static View dialogView() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when no dialog has shown or the latest one is dismissed, so click(root, text) then
        // fails with an empty text list.
        return dialog == null || !dialog.isShowing() ? null : dialog.getWindow().getDecorView();
    }

    /** Whether a dialog showing this text (a progress HUD's status) is still on screen. */
    public static boolean showing(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Only dialogs still showing count; a dismissed HUD with the same text does not.
            if (dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** Every visible text under the view, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is not VISIBLE is skipped together with all its children.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews are left out, so list indexes count only non-empty texts.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Clicks the visible view whose text is exactly the given one, then settles. */
    public static void click(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            // The message lists the visible texts, showing what was there instead.
            throw new AssertionError("no \"" + text + "\" in " + texts(root));
        }
        view.performClick();
        settle();
    }

    public static void click(View view) {
        view.performClick();
        settle();
    }

    private static View find(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The text must match exactly, and the first match in depth-first order wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
