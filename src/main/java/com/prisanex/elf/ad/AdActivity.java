package com.prisanex.elf.ad;

import android.widget.FrameLayout;

import com.prisanex.elf.base.BaseActivity;

/**
 * Screen with ads: the video-ad gate before an action (adCloseCallBack goes on with it) and the
 * banner and feed slots. The pacing state is shared with AdFragment and reset at each launch.
 */
public abstract class AdActivity extends BaseActivity {
    /** When a video ad last closed (ms). */
    public static long lastWatchVideo;
    /** When the full-screen dialog ad last closed (ms). */
    public static long lastShowDialog;
    public static boolean onlyOneVideo;
    /** Minimum ms between two video ads. */
    public static int AdDelay;

    /** Shows a video ad when one is due and loads; adCloseCallBack runs after it, or at once. */
    protected void showVideoAd() {
        AdManager.showVideoAd(this, this::adCloseCallBack);
    }

    /** The action waiting for the video ad; screens override it. */
    protected void adCloseCallBack() {
    }

    protected void showSecondPage_OneBanner(FrameLayout banner) {
        AdManager.showExpressAd(this, AdConfig.getBannerCodeId(), banner);
    }

    protected void showSecondPageAd_TwoBanner(FrameLayout banner, FrameLayout banner2) {
        showSecondPage_OneBanner(banner);
        showSecondPage_OneBanner(banner2);
    }

    protected void showFeedAd(FrameLayout feed) {
        AdManager.showExpressAd(this, AdConfig.getFeedCodeId(), feed);
    }
}
