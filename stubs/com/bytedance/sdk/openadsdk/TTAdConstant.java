// Stand-in for the Pangle (TT) ad SDK: the constants the app passes.
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {

    int VERTICAL = 1;

    enum RitScenes { CUSTOMIZE_SCENES }
}
