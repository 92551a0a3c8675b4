// Stand-in for the Tencent GDT ad SDK: callbacks of an interstitial ad.
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

public interface UnifiedInterstitialADListener {
    void onADReceive();

    void onVideoCached();

    void onNoAD(AdError error);

    void onADOpened();

    void onADExposure();

    void onADClicked();

    void onADClosed();

    void onADLeftApplication();

    void onRenderSuccess();

    void onRenderFail();
}
