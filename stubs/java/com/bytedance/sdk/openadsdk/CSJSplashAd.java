// Stand-in for the ad SDK's loaded splash ad (a type only: the stand-in never fills one).
package com.bytedance.sdk.openadsdk;

import android.view.ViewGroup;

/**
 * A loaded splash ad: shown into a container, reports show, click and close.
 */
public interface CSJSplashAd {
    int getInteractionType();

    void showSplashView(ViewGroup container);

    void setSplashAdListener(SplashAdListener listener);

    interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }
}
