package app.ads

import android.content.Context
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.resources10.ServiceFactory
import app.sync.TrackingId

class InterstitialAdManager(
    val context: Context,
    val coroutineScope: CoroutineScope,
    val trackingId: TrackingId,
    val adRequestConfiguratorProvider: ServiceFactory,
    val requestConfig: InterstitialAdListener,
    val adUnitId: String
) {

    val listener = InterstitialLoadCallback(this)

    var loaded = false

    fun loadAd() {
        // A call made while an earlier launched coroutine is still running still passes this
        // check, because loaded is set only inside that coroutine.
        if (loaded) return
        val requestBuilder = AdManagerAdRequest.Builder()
            .setPublisherProvidedId(trackingId.value())
            .setContentUrl("https://www.marketplace.example")

        coroutineScope.launch {
            // Any failure while configuring or loading leaves the ad unloaded.
            runCatching {
                (adRequestConfiguratorProvider.get() as AdBidLoader)
                    .loadTargeting(adUnitId)
                    .also { request ->
                        applyTargeting(requestBuilder, request)
                    }
                // Reached only if the cast and loadTargeting succeed; otherwise no load happens.
                AdManagerInterstitialAd.load(
                    context,
                    adUnitId,
                    requestBuilder.build(),
                    listener
                )
                // Set once the request is handed to load, not when the callback reports success. A
                // thrown failure leaves it false, so loadAd can retry.
                loaded = true
            }
        }
    }
}
