// Stand-in for the Pangle (TT) ad SDK: the request parameters of an ad load. Nothing reads them.
package com.bytedance.sdk.openadsdk;

public class AdSlot {

    String codeId;
    boolean supportDeepLink;
    int imageWidth, imageHeight;
    float expressWidth, expressHeight;
    int orientation;
    String userId;
    String mediaExtra;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) { slot.codeId = codeId; return this; }

        public Builder setSupportDeepLink(boolean support) { slot.supportDeepLink = support; return this; }

        public Builder setImageAcceptedSize(int width, int height) { slot.imageWidth = width; slot.imageHeight = height; return this; }

        public Builder setExpressViewAcceptedSize(float width, float height) { slot.expressWidth = width; slot.expressHeight = height; return this; }

        public Builder setOrientation(int orientation) { slot.orientation = orientation; return this; }

        public Builder setUserID(String userId) { slot.userId = userId; return this; }

        public Builder setMediaExtra(String mediaExtra) { slot.mediaExtra = mediaExtra; return this; }

        public AdSlot build() { return slot; }
    }
}
