// Stand-in for the Pangle (TT) ad SDK: makes ad loaders whose every load delivers an ad, on the
// main looper. onError is never called.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative() {
            private final Handler handler = new Handler(Looper.getMainLooper());

            // The adSlot argument is ignored, so every code id and size gets the same ad back,
            // whereas the real SDK loads by code id.
            @Override
            public void loadFullScreenVideoAd(AdSlot adSlot, final FullScreenVideoAdListener listener) {
                if (listener == null) return;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
                        listener.onFullScreenVideoAdLoad(ad);
                        listener.onFullScreenVideoCached(ad);
                    }
                });
            }

            @Override
            public void loadRewardVideoAd(AdSlot adSlot, final RewardVideoAdListener listener) {
                if (listener == null) return;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        TTRewardVideoAd ad = new TTRewardVideoAd();
                        listener.onRewardVideoAdLoad(ad);
                        listener.onRewardVideoCached(ad);
                    }
                });
            }
        };
    }
}
