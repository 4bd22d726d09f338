// Stand-in for the ad SDK's init config: the app id and the personalised-recommendation switch.
package com.bytedance.sdk.openadsdk;

/**
 * Immutable config built by {@link Builder}.
 */
public final class TTAdConfig {
    private final String appId;
    private final boolean personalRecommend;

    private TTAdConfig(Builder builder) {
        appId = builder.appId;
        personalRecommend = builder.personalRecommend;
    }

    public String getAppId() {
        return appId;
    }

    public boolean isPersonalRecommend() {
        return personalRecommend;
    }

    public static class Builder {
        private String appId;
        private boolean personalRecommend = true;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder personalRecommend(boolean on) {
            this.personalRecommend = on;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}
