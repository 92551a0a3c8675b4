// Stand-in for the Tencent GDT ad SDK: a rewarded video ad. A load always delivers an ad (loaded,
// video cached); showing it plays shown, exposure, video complete, reward, closed. Every callback
// is posted on the main looper; onError is never called.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class RewardVideoAD {

    private final RewardVideoADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean valid;
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.listener = listener;
    }

    public void loadAD() {
        handler.post(new Runnable() {
            private int step;

            @Override
            public void run() {
                if (step == 0) {
                    valid = true;
                    shown = false;
                }
                if (listener == null) return;
                switch (step++) {
                    case 0: listener.onADLoad(); break;
                    default: listener.onVideoCached(); return;
                }
                handler.post(this);
            }
        });
    }

    public void showAD() {
        if (!valid) return;
        valid = false;
        shown = true;
        handler.post(new Runnable() {
            private int step;

            @Override
            public void run() {
                if (listener == null) return;
                switch (step++) {
                    case 0: listener.onADShow(); break;
                    case 1: listener.onADExpose(); break;
                    case 2: listener.onVideoComplete(); break;
                    case 3:
                        Map<String, Object> map = new HashMap<>();
                        map.put("transId", UUID.randomUUID().toString());
                        listener.onReward(map);
                        break;
                    default: listener.onADClose(); return;
                }
                handler.post(this);
            }
        });
    }

    /** 已加载且未展示 */
    public boolean isValid() {
        return valid;
    }

    public boolean hasShown() {
        return shown;
    }

    public String getECPMLevel() {
        return "A";
    }
}
