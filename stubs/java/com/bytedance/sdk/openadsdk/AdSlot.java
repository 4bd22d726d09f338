// Stand-in for the ad SDK's request parameters: the slot id (sizes and load type are accepted; no ad
// renders here, so they are not used).
package com.bytedance.sdk.openadsdk;

/**
 * One ad request, built by {@link Builder}.
 */
public final class AdSlot {
    private final String codeId;

    private AdSlot(String codeId) {
        this.codeId = codeId;
    }

    public String getCodeId() {
        return codeId;
    }

    public static class Builder {
        private String codeId;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        /** Express view size in dp. */
        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            return this;
        }

        /** Image size in px. */
        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setAdLoadType(TTAdLoadType type) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot(codeId);
        }
    }
}
