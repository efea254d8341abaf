/*
 * Gets targeting parameters from the ad service and refreshes the banner loader with them. Any
 * failure, including a bad cast, is logged rather than thrown.
 */
package ads2

import android.util.Log
import app.ads.BannerAdLoader
import app.resources10.AdEligibility

suspend fun AdSizeLoader.loadAdInBackground() {
    try {
        with(adService as AdEligibility) {
            val targetingData = adKeywordsRepository.getParams()
            (adLoader as BannerAdLoader?)?.refreshAd(
                "https://www.marketplace.example",
                targetingData
            )
        }
    } catch (e: Throwable) {
        Log.e("L5.c", "Error loading ad: $e")
    }
}
