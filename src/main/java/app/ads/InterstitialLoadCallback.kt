/*
 * Receives interstitial load results for an InterstitialAdManager and clears owner.loaded on both
 * outcomes.
 */
package app.ads

import android.util.Log
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback

/**
 * Only a successful load hands the ad to owner.requestConfig. A failure logs known error
 * codes and publishes nothing.
 */
class InterstitialLoadCallback(val owner: InterstitialAdManager) : AdManagerInterstitialAdLoadCallback() {
        override fun onAdFailedToLoad(error: LoadAdError) {
            owner.loaded = false
            // Codes other than these four log nothing.
            when (error.code) {
                AdRequest.ERROR_CODE_INTERNAL_ERROR -> Log.e("DFPInterstitialAdLoader", "ERROR_CODE_INTERNAL_ERROR")
                AdRequest.ERROR_CODE_INVALID_REQUEST -> Log.e("DFPInterstitialAdLoader", "ERROR_CODE_INVALID_REQUEST")
                AdRequest.ERROR_CODE_NETWORK_ERROR -> Log.e("DFPInterstitialAdLoader", "ERROR_CODE_NETWORK_ERROR")
                AdRequest.ERROR_CODE_NO_FILL -> Log.e("DFPInterstitialAdLoader", "ERROR_CODE_NO_FILL")
            }
        }

        override fun onAdLoaded(adManagerInterstitialAd: AdManagerInterstitialAd) {
            // The flag is cleared before onInterstitialLoaded runs, so that call already sees
            // loaded as false.
            owner.loaded = false
            owner.requestConfig.onInterstitialLoaded(adManagerInterstitialAd)
        }
    }
