// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which no registry serves here:
// the events of a banner or native load; only the failure is ever reported.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    /** Hands the failure on to the code-only form, which older listeners override. */
    public void onAdFailedToLoad(LoadAdError error) {
        onAdFailedToLoad(error.getCode());
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
