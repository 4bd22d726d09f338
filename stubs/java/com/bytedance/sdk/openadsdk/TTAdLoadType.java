// Stand-in for the ad SDK's request type.
package com.bytedance.sdk.openadsdk;

/**
 * How an ad is requested; the app only loads for immediate use.
 */
public enum TTAdLoadType {
    LOAD
}
