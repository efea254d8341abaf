// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which no registry serves here:
// a load ends with a no-fill error to its callback.
package com.google.android.gms.ads.admanager;

import android.content.Context;

import com.google.android.gms.ads.NoFill;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public abstract class AdManagerInterstitialAd extends InterstitialAd {
    public static void load(Context context, String adUnitId, AdManagerAdRequest request,
            AdManagerInterstitialAdLoadCallback callback) {
        NoFill.report(callback);
    }
}
