// Stand-in for the ad SDK's loaded full-screen video ad (a type only: the stand-in never fills one).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/**
 * A loaded full-screen video: shown over an activity, reports when it closes.
 */
public interface TTFullScreenVideoAd {
    void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener);

    void showFullScreenVideoAd(Activity activity);

    interface FullScreenVideoAdInteractionListener {
        void onAdClose();
    }
}
