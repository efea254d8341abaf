/*
 * Holds the state for native bid requests on the discover listings. requestBid asks the bidder's
 * Criteo instance for a bid on a fixed native ad unit. The result is routed to a CallbackAdapter
 * tied to this loader.
 */
package app.ads

import com.google.android.gms.ads.admanager.AdManagerAdView
import android.content.Context
import app.adapter.CallbackAdapter
import holder.ApplicationHolder as Bidder
import app.sync.TrackingId
import com.criteo.publisher.model.NativeAdUnit
import com.google.android.gms.ads.AdLoader
import com.peldarex.android.PeldarexApplication
import java.util.ArrayDeque
import kotlinx.coroutines.CoroutineScope

class NativeBidAdLoader(
    val context: Context,
    val coroutineScope: CoroutineScope,
    val trackingId: TrackingId,
    val bidder: Bidder,
    val application: PeldarexApplication
) {

    val pendingRequests: ArrayDeque<AdManagerAdView> = ArrayDeque()

    val loadedAds: MutableList<Any> = mutableListOf()
    var bidToken: String? = null
    var failureCount: Int = 0

    lateinit var adUnitId: String
    lateinit var adLoader: AdLoader
    var pageKey: String = ""

    init {
        LoadState.IDLE
    }

    fun requestBid() {
        // adLoader is lateinit and is read here whenever the queue size is not 1. It must be
        // assigned before the first call, or it throws UninitializedPropertyAccessException.
        if (pendingRequests.size != 1) {
            if (!adLoader.isLoading) {
                application.devSettings
                val adId = NativeAdUnit("discover_listings_android")
                bidder.getCriteo().loadBid(adId, CallbackAdapter(this, 4))
                return
            }
        }
    }
}
