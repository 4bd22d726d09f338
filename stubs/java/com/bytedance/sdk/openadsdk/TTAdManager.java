// Stand-in for the ad SDK's manager: hands out loaders (TTAdNative) that never fill.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Returned by TTAdSdk.getAdManager().
 */
public final class TTAdManager {
    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
