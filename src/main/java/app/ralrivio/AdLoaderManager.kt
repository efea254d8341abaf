/*
 * Loads ads one component at a time from pendingComponents, in order. loadNextAd takes the first
 * component, works out the ad sizes that fit the screen, and builds an AdLoader that accepts
 * either a native ad or a banner. It then starts the request on coroutineScope through loadAd.
 * When an ad arrives, AdLoadListener stores it and calls checkAndLoadAd to decide whether to load
 * again.
 */
package app.ralrivio

import android.content.Context
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.peldarex.android.core.common.entity.component.AdComponent
import io.reactivex.rxjava3.disposables.CompositeDisposable
import adsutil.AdSizeUtils
import app.compat.ViewUtils2
import app.resources10.Dimen
import app.resources10.ServiceFactory
import app.sync.TrackingId
import java.util.ArrayDeque
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.abs

class AdLoaderManager(
    val context: Context,
    val coroutineScope: CoroutineScope,
    val trackingId: TrackingId,
    val adRequestConfiguratorProvider: ServiceFactory,
    adSizeUtils: AdSizeUtils
) {
    /**
     * Works as a first-in, first-out queue, because loadNextAd takes entries with removeAt(0).
     */
    val pendingComponents = ArrayList<AdComponent>()
    /**
     * Holds DFPAdView or AdManagerAdView objects, as added by AdLoadListener.
     */
    val loadedAds = ArrayDeque<Any>()
    val loaders = ArrayList<AdLoader>()

    init {
        CompositeDisposable()
    }

    val adsByComponent = LinkedHashMap<AdComponent, Any>()

    fun checkAndLoadAd() {
        // The check passes when the size is 0 or 2, for example abs(0 - 1) = 1 and abs(2 - 1) = 1.
        // loadNextAd still does nothing unless the size is 0.
        if (abs(loadedAds.size - 1) == 1) {
            loadNextAd()
        }
    }

    fun loadNextAd() {
        if (loadedAds.size < 1) {
            val nextAd =
                if (pendingComponents.isEmpty()) null else pendingComponents.removeAt(0)
            if (nextAd != null) {
                val filterAdSizes = AdSizeUtils.sizesForPreset(
                    nextAd.adSizesPreset,
                    ViewUtils2.isTablet(context)
                )
                val displayMetrics = context.resources.displayMetrics
                val dimension = context.resources.getDimension(Dimen.status_bar_height)
                AdSizeUtils.filterSizesForScreen(
                    displayMetrics,
                    dimension,
                    filterAdSizes
                )
                // The component was already removed from the pending list, so with no fitting size
                // it is dropped and the next pending component is tried.
                if (filterAdSizes.isEmpty()) {
                    // The recursion ends because each call removes one component, and an empty
                    // list gives null.
                    loadNextAd()
                    return
                }
                val adLoaderBuilder =
                    AdLoader.Builder(context, nextAd.adUnit).forNativeAd(
                        AdLoadListener(
                            this,
                            nextAd
                        )
                    )
                // Both listeners are built for the same component, so either ad format completes
                // it.
                val loader1 = adLoaderBuilder.forAdManagerAdView(
                    AdLoadListener(this, nextAd),
                    *filterAdSizes.toTypedArray()
                ).build()
                // The request is left unbuilt so that loadAd can add bid targeting before building
                // it.
                val sport = AdManagerAdRequest.Builder()
                    .setPublisherProvidedId(trackingId.id())
                    .setContentUrl("https://www.marketplace.example")

                // Loading runs asynchronously, so loadNextAd returns before any ad arrives.
                coroutineScope.launch {
                    loadAd(this@AdLoaderManager, nextAd, sport, loader1)
                }

                loaders.add(loader1)
            }
        }
    }
}
