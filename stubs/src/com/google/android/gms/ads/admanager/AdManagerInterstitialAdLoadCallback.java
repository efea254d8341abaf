// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which no registry serves here:
// the result of an interstitial load.
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class AdManagerInterstitialAdLoadCallback extends AdLoadCallback<AdManagerInterstitialAd> {
}
