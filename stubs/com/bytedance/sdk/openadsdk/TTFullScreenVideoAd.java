// Stand-in for the Pangle (TT) ad SDK: a full-screen video ad. Showing it plays the callbacks a
// viewer would see (shown, video complete, closed), each posted on the main looper.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class TTFullScreenVideoAd {

    private FullScreenVideoAdInteractionListener listener;

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            private int step;

            @Override
            public void run() {
                if (listener == null) return;
                switch (step++) {
                    case 0: listener.onAdShow(); break;
                    case 1: listener.onVideoComplete(); break;
                    default: listener.onAdClose(); return;
                }
                handler.post(this);
            }
        });
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
