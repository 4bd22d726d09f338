// Stand-in for the ad SDK's loaded express (banner/feed) ad (a type only: the stand-in never fills one).
package com.bytedance.sdk.openadsdk;

import android.view.View;

/**
 * A loaded express ad: its view goes into the app's slot.
 */
public interface TTNativeExpressAd {
    View getExpressAdView();
}
