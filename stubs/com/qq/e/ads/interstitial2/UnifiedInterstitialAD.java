// Stand-in for the Tencent GDT ad SDK: a full-screen interstitial ad. A load always delivers an ad
// (received, video cached); showing it plays opened, exposure, closed. Every callback is posted on
// the main looper; onNoAD is never called and nothing fires after destroy().
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class UnifiedInterstitialAD {

    private final UnifiedInterstitialADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean valid;
    private boolean destroyed;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public void loadFullScreenAD() {
        handler.post(new Runnable() {
            private int step;

            @Override
            public void run() {
                if (destroyed) return;
                if (step == 0) valid = true;
                if (listener == null) return;
                switch (step++) {
                    case 0: listener.onADReceive(); break;
                    default: listener.onVideoCached(); return;
                }
                handler.post(this);
            }
        });
    }

    /** 已加载且未展示 */
    public boolean isValid() {
        return valid && !destroyed;
    }

    public void showFullScreenAD(Activity activity) {
        if (!isValid()) return;
        valid = false;
        handler.post(new Runnable() {
            private int step;

            @Override
            public void run() {
                if (destroyed || listener == null) return;
                switch (step++) {
                    case 0: listener.onADOpened(); break;
                    case 1: listener.onADExposure(); break;
                    default: listener.onADClosed(); return;
                }
                handler.post(this);
            }
        });
    }

    /** Nothing is drawn on screen, so there is nothing to close. */
    public void close() {
    }

    public void destroy() {
        destroyed = true;
        valid = false;
        handler.removeCallbacksAndMessages(null);
    }
}
