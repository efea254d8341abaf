/*
 * Handles banner load results for one AdManagerAdView: both outcomes report false through
 * callback, and a successful load also tags the view and pushes it into the holder's ad queue.
 * adView must be set before loading, as requestBannerAd does, or a load queues nothing.
 */
package app.ads

import android.util.Log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdView
import java.util.UUID

class BannerAdListener2(val handler: BannerAdLoaderHolder?, val callback: (Boolean) -> Any?) : AdListener() {
    var adView: AdManagerAdView? = null
    val tag = "DFPBannerAdLoader"

    override fun onAdFailedToLoad(error: LoadAdError) {
        callback.invoke(false)

        Log.e(tag, "onAdFailedToLoad")
        super.onAdFailedToLoad(error)
        // Codes outside these four log only the generic message above.
        when (error.code) {
            AdRequest.ERROR_CODE_INTERNAL_ERROR -> Log.e(tag, "ERROR_CODE_INTERNAL_ERROR")
            AdRequest.ERROR_CODE_INVALID_REQUEST -> Log.e(tag, "ERROR_CODE_INVALID_REQUEST")
            AdRequest.ERROR_CODE_NETWORK_ERROR -> Log.e(tag, "ERROR_CODE_NETWORK_ERROR")
            AdRequest.ERROR_CODE_NO_FILL -> Log.e(tag, "ERROR_CODE_NO_FILL")
        }
    }

    override fun onAdLoaded() {
        callback.invoke(false)
        adView?.let {
            it.responseInfo?.mediationAdapterClassName
            handler?.let { adLoader ->
                fun onAdReceived(adView: AdManagerAdView) {
                    val adId = UUID.randomUUID().toString()
                    adView.tag = adId

                    val queue = adLoader.adQueue
                    queue.add(adView)
                    adLoader.receivedCount++
                    if (queue.size <= 1) {
                        adLoader.requestAd()
                    }
                }
                onAdReceived(it)
            }

        }
        super.onAdLoaded()

    }
}
