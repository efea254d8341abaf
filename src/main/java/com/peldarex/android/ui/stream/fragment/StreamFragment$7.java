/*
 * Banner listener for the StreamFragment's ad view. A failed load logs the ad unit and error code,
 * then hides the banner. A successful load logs the ad unit, marks the current adapter as having
 * an ad and shows the banner. Clicks, expansions and collapses are ignored.
 */
package com.peldarex.android.ui.stream.fragment;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;
import com.peldarex.android.utils.LogUtils;

final class StreamFragment$7
implements MoPubView.BannerAdListener {
    private StreamFragment fragment;

    StreamFragment$7(StreamFragment streamFragment) {
        this.fragment = streamFragment;
    }

    @Override
    public final void onBannerClicked(MoPubView moPubView) {
    }

    @Override
    public final void onBannerCollapsed(MoPubView moPubView) {
    }

    @Override
    public final void onBannerExpanded(MoPubView moPubView) {
    }

    @Override
    public final void onBannerFailed(MoPubView moPubView, MoPubErrorCode moPubErrorCode) {
        LogUtils.Logger logger = this.fragment.logger;
        LogUtils.debug("ads failed loading banner for " + this.fragment.adView.getAdUnitId() + " errorcode " + moPubErrorCode);
        // 8 is View.GONE, so a failed banner takes no layout space.
        this.fragment.adView.setVisibility(8);
    }

    @Override
    public final void onBannerLoaded(MoPubView moPubView) {
        LogUtils.Logger logger = this.fragment.logger;
        LogUtils.debug("ads loaded banner for " + this.fragment.adView.getAdUnitId());
        // adapter is null before onCreateView, so the flag is set only when one exists; 0 below is
        // View.VISIBLE.
        if (this.fragment.adapter != null) {
            this.fragment.adapter.adLoaded = true;
        }
        this.fragment.adView.setVisibility(0);
    }
}
