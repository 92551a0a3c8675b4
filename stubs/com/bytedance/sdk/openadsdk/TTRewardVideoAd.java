// Stand-in for the Pangle (TT) ad SDK: a rewarded video ad. Showing it plays the callbacks a
// viewer would see (shown, video complete, reward of 1 verified, closed), each posted on the main
// looper.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class TTRewardVideoAd {

    private RewardAdInteractionListener listener;
    private TTAppDownloadListener downloadListener;

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String scenesName) {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            private int step;

            @Override
            public void run() {
                if (listener == null) return;
                switch (step++) {
                    case 0: listener.onAdShow(); break;
                    case 1: listener.onVideoComplete(); break;
                    case 2: listener.onRewardVerify(true, 1, "次数", 0, ""); break;
                    default: listener.onAdClose(); return;
                }
                handler.post(this);
            }
        });
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg);

        void onSkippedVideo();

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);
    }
}
