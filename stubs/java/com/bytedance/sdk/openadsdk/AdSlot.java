// Stand-in for the CSJ (Pangle) ad SDK written for this project, not the SDK.
package com.bytedance.sdk.openadsdk;

/** An ad request. The stand-in reads the code id and the express width (px here). */
public class AdSlot {
    final String codeId;
    final float expressViewWidth;

    private AdSlot(Builder builder) {
        codeId = builder.codeId;
        expressViewWidth = builder.expressViewWidth;
    }

    public static class Builder {
        private String codeId;
        private float expressViewWidth;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setAdCount(int count) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            expressViewWidth = width;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
