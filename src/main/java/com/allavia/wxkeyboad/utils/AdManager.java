/*
 * Singleton that gives access to the ad SDK: createAdNative asks TTAdSdk's manager for a
 * TTAdNative for the given context.
 */
package com.allavia.wxkeyboad.utils;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 穿山甲广告入口
 */
public class AdManager {

    private static final AdManager INSTANCE = new AdManager();

    public static AdManager get() {
        return INSTANCE;
    }

    public TTAdNative createAdNative(Context context) {
        return TTAdSdk.getAdManager().createAdNative(context);
    }
}
