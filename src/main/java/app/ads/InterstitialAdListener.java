/*
 * Callback that receives a loaded Ad Manager interstitial ad.
 */
package app.ads;

import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;

public interface InterstitialAdListener {
    void onInterstitialLoaded(AdManagerInterstitialAd adManagerInterstitialAd);
}
