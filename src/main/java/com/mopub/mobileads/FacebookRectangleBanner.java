/*
 * Adapts a Facebook rectangle ad view to the custom banner contract used by the surrounding ad
 * framework. loadBanner stores the framework's listener, checks that the server extras carry a
 * non-empty placement id, and then builds an AdView, registers this object as its AdListener and
 * starts the load. Facebook later calls onAdLoaded, onError or onAdClicked, and each one is
 * forwarded to the stored listener. onInvalidate takes the view back out of the layout and
 * destroys it. Loads and clicks also send a ShubiEvent tagged as a banner.
 */
package com.mopub.mobileads;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.mopub.common.util.Views;
import com.peldarex.android.shubi.ShubiEvent;

import java.util.Map;

public class FacebookRectangleBanner extends CustomEventBanner implements AdListener {

    private static final String PLACEMENT_ID_KEY = "placement_id";
    private static final String TAG = FacebookRectangleBanner.class.getSimpleName();
    private CustomEventBanner.CustomEventBannerListener mBannerListener;
    private AdView mFacebookBanner;

    @Override
    protected void loadBanner(Context context,
                              CustomEventBanner.CustomEventBannerListener customEventBannerListener,
                              Map<String, Object> localExtras,
                              Map<String, String> serverExtras) {

        // The listener is stored before validation so that the failure branch below can report
        // through it.
        mBannerListener = customEventBannerListener;

        if (extrasAreValid(serverExtras)) {
            String placementId = serverExtras.get(PLACEMENT_ID_KEY);
            // The ad view is held in a field because onAdLoaded hands this same object to the
            // listener and onInvalidate later releases it.
            mFacebookBanner = new AdView(context, placementId, com.facebook.ads.AdSize.RECTANGLE_HEIGHT_250);
            mFacebookBanner.setAdListener(this);
            mFacebookBanner.loadAd();
        } else {
            // A missing or empty placement id fails at once, and no AdView is created.
            mBannerListener.onBannerFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
        }

    }

    @Override
    protected void onInvalidate() {
        // The null check makes this a no-op when the load never built a view or when invalidation
        // has already run.
        if (mFacebookBanner != null) {
            Views.removeFromParent(mFacebookBanner);
            mFacebookBanner.destroy();
            mFacebookBanner = null;
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        ShubiEvent.create("ad_loaded").put("type", "banner").send();
        // The listener receives the AdView itself as the banner to display.
        mBannerListener.onBannerLoaded(mFacebookBanner);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // NO_FILL maps to NETWORK_NO_FILL and INTERNAL_ERROR maps to NETWORK_INVALID_STATE. Any
        // other Facebook error is reported as UNSPECIFIED.
        if (adError == AdError.NO_FILL) {
            mBannerListener.onBannerFailed(MoPubErrorCode.NETWORK_NO_FILL);
        } else if (adError == AdError.INTERNAL_ERROR) {
            mBannerListener.onBannerFailed(MoPubErrorCode.NETWORK_INVALID_STATE);
        } else {
            mBannerListener.onBannerFailed(MoPubErrorCode.UNSPECIFIED);
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        ShubiEvent.create("ad_clicked").put("type", "banner").send();
        mBannerListener.onBannerClicked();
    }

    private boolean extrasAreValid(Map<String, String> serverExtras) {
        String placementId = serverExtras.get(PLACEMENT_ID_KEY);
        // A null value and an empty string are both treated as invalid.
        return (placementId != null && placementId.length() > 0);
    }

    @Deprecated
    AdView getAdView() {
        return mFacebookBanner;
    }

}
