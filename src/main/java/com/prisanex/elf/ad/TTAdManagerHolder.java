package com.prisanex.elf.ad;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.prisanex.elf.App;
import com.prisanex.elf.util.SharedPreferencesUtils;

/**
 * Starts the ad SDK with AdConfig's app id and keeps the personalised-recommendation switch, which is
 * stored (default on) and handed to the SDK at init and whenever it changes afterwards.
 */
public class TTAdManagerHolder {
    private static final String NOTICE = "notice";

    /** The callback gets success or fail from the SDK's start. */
    public static void init(TTAdSdk.Callback callback) {
        TTAdSdk.init(App.getContext(), buildConfig(getNoticeState()));
        TTAdSdk.start(callback);
    }

    public static boolean isInitAndReady() {
        return TTAdSdk.isSdkReady();
    }

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static boolean getNoticeState() {
        return sp().getValue(NOTICE, true);
    }

    public static void updateNotice(boolean on) {
        sp().putValue(NOTICE, on);
        if (TTAdSdk.isSdkReady()) {
            TTAdSdk.updateAdConfig(buildConfig(on));
        }
    }

    private static TTAdConfig buildConfig(boolean personal) {
        return new TTAdConfig.Builder()
                .appId(AdConfig.getAdAppId())
                .personalRecommend(personal)
                .build();
    }

    private static SharedPreferencesUtils sp() {
        return new SharedPreferencesUtils(App.getContext(), "ad_notice");
    }
}
