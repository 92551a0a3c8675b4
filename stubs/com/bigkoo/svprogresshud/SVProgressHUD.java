// Stand-in for the SVProgressHUD library: a small untitled dialog showing a status text.
package com.bigkoo.svprogresshud;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

public class SVProgressHUD {

    private final Context context;
    private final Dialog dialog;
    private final TextView tvStatus;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public SVProgressHUD(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        tvStatus = new TextView(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        tvStatus.setPadding(padding, padding, padding, padding);
        tvStatus.setGravity(Gravity.CENTER);
        dialog.setContentView(tvStatus);
    }

    /**
     * Shows only the text in a plain dialog, with no spinner, unlike the library, whose
     * showWithStatus also shows a progress animation.
     */
    public void showWithStatus(String status) {
        show(status);
    }

    /**
     * 显示提示，约1.5秒后自动关闭
     */
    public void showInfoWithStatus(String status) {
        // No info icon is drawn, unlike the library's showInfoWithStatus, which shows one beside
        // the text.
        show(status);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 1500);
    }

    public void dismiss() {
        handler.removeCallbacksAndMessages(null);
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void show(String status) {
        // A pending auto-close from an earlier info message must not close this one.
        handler.removeCallbacksAndMessages(null);
        tvStatus.setText(status);
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) return;
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}
