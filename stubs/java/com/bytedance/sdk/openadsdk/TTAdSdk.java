// Stand-in for the ad SDK's entry point (the real SDK is not served by any registry). init keeps the
// config it is given, start always succeeds, and every ad load answers its error callback: no ad fills.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Static entry point: init(config), then start(callback); ready once start has succeeded.
 */
public final class TTAdSdk {
    private static TTAdConfig config;
    private static boolean ready;
    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    /** Result of start(). */
    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    /**
     * Answers on the main thread: success once init has been given a config, fail otherwise.
     */
    public static void start(Callback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (config == null) {
                callback.fail(4000, "init was not called");
            } else {
                ready = true;
                callback.success();
            }
        });
    }

    public static boolean isSdkReady() {
        return ready;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    /** Replaces the kept config, e.g. when the personalised-recommendation switch changes. */
    public static void updateAdConfig(TTAdConfig adConfig) {
        config = adConfig;
    }

    /** The config last given to init or updateAdConfig (null before init). */
    public static TTAdConfig getAdConfig() {
        return config;
    }
}
