/*
 * Builds Google Ad Manager requests that can return either a native ad or a banner view in one of
 * the allowed sizes. The constructor wraps the callback in soft references for both the native
 * listener and the app-event adapter. It also trims the size list to sizes that fit the screen.
 * loadAd builds a fresh AdLoader, then in a coroutine fetches targeting from the provided
 * AdBidLoader, applies it to the request and starts the load. refreshAd repeats that for the
 * stored ad unit, and clearCaches drops both callback references.
 */
package app.ads

import android.content.Context
import app.cache.EventDispatcher as AdViewEventListener
import app.resources.R
import app.sync.TrackingId
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AppEventListener
import java.lang.ref.SoftReference
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BannerAdLoader(
    context: Context,
    callback: BannerAdListener,
    private val coroutineScope: CoroutineScope,
    private val trackingId: TrackingId,
    private val adRequestConfiguratorProvider: Provider<*>,
    var adUnit: String,
    bannerSizesToLoad: ArrayList<AdSize>,
    private val adListener: AdListener?,
    appEventListener: AppEventListener?
) {

    private val nativeAdListener: WeakNativeAdListener
    private val appEventAdapter: AdViewEventListener
    private var bannerSizes: ArrayList<AdSize>
    private var adLoader: AdLoader? = null
    private val appContext: Context

    init {
        nativeAdListener = WeakNativeAdListener()
        nativeAdListener.callbackReference = SoftReference<BannerAdListener>(callback)
        appEventAdapter = AdViewEventListener(14)
        appEventAdapter.target = appEventListener
        appEventAdapter.argument = SoftReference<BannerAdListener>(callback)
        appContext = context.applicationContext

        this.bannerSizes = bannerSizesToLoad

        val res = appContext.resources
        val displayMetrics = res.displayMetrics
        // Usable height in dp excludes the status bar. For example, 2400 px at density 3 with a 72
        // px status bar gives 800 − 24 = 776 dp.
        val heightInDp = displayMetrics.heightPixels / displayMetrics.density -
                res.getDimension(R.dimen.status_bar_height) / displayMetrics.density
        val widthInDp = displayMetrics.widthPixels / displayMetrics.density

        // Drop the sizes that do not fit on the screen
        val list = ArrayList(bannerSizes)
        val iterator = list.iterator()

        while (iterator.hasNext()) {
            val next = iterator.next()
            // A size is dropped when it is wider or taller than the screen in dp. For example, a
            // 728 dp wide size is dropped on a 360 dp wide screen.
            if (widthInDp < next.width.toDouble() || heightInDp < next.height.toDouble()) {
                iterator.remove()
            }
        }

        // If no size fits, the full list passed in is kept, so loadAd still has sizes to request.
        if (!list.isEmpty()) {
            this.bannerSizes = list
        }

    }

    fun clearCaches() {
        nativeAdListener.callbackReference.clear()
        (appEventAdapter.argument as SoftReference<*>).clear()
    }

    fun loadAd(
        adUnit: String,
        contentUrl: String,
        itemKeywords: List<Pair<String, String>>
    ) {
        val adLoader = adLoader
        // A load already in progress wins, and the new call is ignored rather than queued.
        if (adLoader != null && adLoader.isLoading()) {
            return
        } else if (bannerSizes.isEmpty()) {
            return
        }

        this.adUnit = adUnit

        // Every accepted call replaces the previous loader, so later loading checks see only this
        // one.
        this.adLoader = AdLoader.Builder(appContext, adUnit)
            .forNativeAd(nativeAdListener)
            .forAdManagerAdView(appEventAdapter, *bannerSizes.toTypedArray())
            .withAdListener(adListener)
            .build()

        val requestBuilder = AdManagerAdRequest.Builder()
            .setPublisherProvidedId(trackingId.getId())
            .setContentUrl(contentUrl)
        // If fetching targeting throws, onSuccess is skipped and no request is sent. Errors while
        // applying targeting or loading are swallowed.
        coroutineScope.launch {
            runCatching {
                (adRequestConfiguratorProvider.get() as AdBidLoader)
                    .loadTargeting(adUnit, itemKeywords)
            }.onSuccess { result ->
                runCatching {
                    AdRequestConfigurator.applyTargeting(requestBuilder, result)
                    // Reads the field at completion time, so a loader built by a later loadAd call
                    // is the one that loads.
                    this@BannerAdLoader.adLoader?.loadAd(requestBuilder.build())
                }.onFailure {
                    return@launch
                }
            }
        }
    }

    fun refreshAd(
        contentUrl: String,
        itemKeywords: List<Pair<String, String>>
    ) {
        val adLoader = adLoader
        if (adLoader != null && adLoader.isLoading()) {
            return
        }

        // Reuses the ad unit from the constructor or the last loadAd call.
        loadAd(adUnit, contentUrl, itemKeywords)
    }

    companion object {

        val CALLBACK_TYPE: Int = 0

        init {
            BannerAdLoader::class.simpleName
        }
    }
}
