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
        // loaded is set before the coroutine is launched, so a second call made while an
        // earlier launched coroutine is still running returns here.
        if (loaded) return
        loaded = true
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
                // A thrown failure resets loaded to false, so loadAd can retry.
            }.onFailure { loaded = false }
        }
    }
}
