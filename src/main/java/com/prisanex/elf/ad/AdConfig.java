package com.prisanex.elf.ad;

import com.prisanex.elf.App;
import com.prisanex.elf.R;
import com.prisanex.elf.util.SharedPreferencesUtils;

/**
 * Ad switches set from the server's config at start, and the ad app id and slot ids, which are kept
 * across launches. A null id (key missing in the reply) removes the stored one, so its getter falls
 * back to the default.
 */
public class AdConfig {
    /** True when ads are off for this run. */
    public static boolean adDisable;
    /** The server's ad mode (1..5); 2 shows a full-screen ad when MainActivity opens. */
    public static int vacation;
    public static boolean isShowSplashAd;
    public static String UmengId = "elf-umeng-app";

    private static final String APP_ID = "appId";
    private static final String SPLASH = "splashCodeId";
    private static final String VIDEO = "videoCodeId";
    private static final String DIALOG = "dialogCodeId";
    private static final String BANNER = "bannerCodeId";
    private static final String FEED = "feedCodeId";

    private static SharedPreferencesUtils sp() {
        return new SharedPreferencesUtils(App.getContext(), "ad_config");
    }

    /** "1" until the server has given one. */
    public static String getAdAppId() {
        return sp().getValue(APP_ID, "1");
    }

    public static void setAdAppId(String id) {
        sp().putValue(APP_ID, id);
    }

    public static String getSplashCodeId() {
        return sp().getValue(SPLASH, "");
    }

    public static void setSplashCodeId(String id) {
        sp().putValue(SPLASH, id);
    }

    public static String getVideoCodeId() {
        return sp().getValue(VIDEO, "");
    }

    public static void setVideoCodeId(String id) {
        sp().putValue(VIDEO, id);
    }

    public static String getDialogCodeId() {
        return sp().getValue(DIALOG, "");
    }

    public static void setDialogCodeId(String id) {
        sp().putValue(DIALOG, id);
    }

    public static String getBannerCodeId() {
        return sp().getValue(BANNER, "");
    }

    public static void setBannerCodeId(String id) {
        sp().putValue(BANNER, id);
    }

    public static String getFeedCodeId() {
        return sp().getValue(FEED, "");
    }

    public static void setFeedCodeId(String id) {
        sp().putValue(FEED, id);
    }

    public static boolean isHuawei() {
        return "huawei".equals(App.getContext().getString(R.string.channel));
    }
}
