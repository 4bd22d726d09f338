package com.prisanex.elf.ad;

import android.app.Activity;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * Loads ads through TTAdManagerHolder: the full-screen video shown when MainActivity opens, the
 * video-ad gate shared by AdActivity and AdFragment, and banner/feed slots.
 */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();
    private Activity activity;

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public AdManager setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    /**
     * Loads a full-screen ad and shows it once loaded: the video slot when video is true, else the
     * dialog slot. Its close is recorded in lastWatchVideo or lastShowDialog; no ad does nothing.
     */
    public void loadFullVideoAd(boolean video) {
        if (!TTAdManagerHolder.isInitAndReady()) {
            return;
        }
        loadFullScreen(activity, video ? AdConfig.getVideoCodeId() : AdConfig.getDialogCodeId(), () -> {
            if (video) {
                AdActivity.lastWatchVideo = System.currentTimeMillis();
            } else {
                AdActivity.lastShowDialog = System.currentTimeMillis();
            }
        }, () -> { });
    }

    /**
     * The video-ad gate: with ads off, inside AdDelay since the last video, or with the SDK not ready,
     * onClose runs at once; otherwise it runs when the loaded video closes, or when no ad loads.
     */
    static void showVideoAd(Activity activity, Runnable onClose) {
        if (AdConfig.adDisable || !TTAdManagerHolder.isInitAndReady()
                || System.currentTimeMillis() - AdActivity.lastWatchVideo < AdActivity.AdDelay) {
            onClose.run();
            return;
        }
        loadFullScreen(activity, AdConfig.getVideoCodeId(), () -> {
            AdActivity.lastWatchVideo = System.currentTimeMillis();
            onClose.run();
        }, onClose);
    }

    /**
     * Loads an express ad into the slot when ads are on; the slot stays empty when nothing loads.
     */
    static void showExpressAd(Activity activity, String codeId, FrameLayout slot) {
        if (AdConfig.adDisable || !TTAdManagerHolder.isInitAndReady()) {
            return;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setExpressViewAcceptedSize(UIUtils.getScreenWidthDp(activity), 0)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        TTAdManagerHolder.get().createAdNative(activity).loadNativeExpressAd(adSlot,
                new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int code, String msg) {
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                        if (ads == null || ads.isEmpty()) {
                            return;
                        }
                        slot.removeAllViews();
                        slot.addView(ads.get(0).getExpressAdView());
                    }
                });
    }

    private static void loadFullScreen(Activity activity, String codeId, Runnable onClose, Runnable onNoAd) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        TTAdManagerHolder.get().createAdNative(activity).loadFullScreenVideoAd(adSlot,
                new TTAdNative.FullScreenVideoAdListener() {
                    @Override
                    public void onError(int code, String msg) {
                        onNoAd.run();
                    }

                    @Override
                    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                        ad.setFullScreenVideoAdInteractionListener(onClose::run);
                        ad.showFullScreenVideoAd(activity);
                    }
                });
    }
}
