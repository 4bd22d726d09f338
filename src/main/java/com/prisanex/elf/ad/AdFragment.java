package com.prisanex.elf.ad;

import android.widget.FrameLayout;

import com.prisanex.elf.base.BaseFragment;

/**
 * Page with ads: the same video-ad gate as AdActivity (fragmentAdClose goes on with the action) and
 * a feed slot.
 */
public abstract class AdFragment extends BaseFragment {

    /** Shows a video ad when one is due and loads; fragmentAdClose runs after it, or at once. */
    protected void showVideoAd() {
        AdManager.showVideoAd(mActivity, this::fragmentAdClose);
    }

    /** The action waiting for the video ad; pages override it. */
    protected void fragmentAdClose() {
    }

    protected void showFeedAd(FrameLayout feed) {
        AdManager.showExpressAd(mActivity, AdConfig.getFeedCodeId(), feed);
    }
}
