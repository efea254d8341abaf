/*
 * Requests native ads for a list of AdComponents and keeps the results for view holders. loadAds
 * builds one AdLoader per usable component, launches its request on the coroutine scope and stores
 * a null placeholder in adViews; a loaded card replaces that entry, and bindAdView hands holders
 * whatever is stored. Components are either native cards, loaded through DispatchCallback, or
 * sized ads, loaded through NativeAdLoadListener.
 */
package app.ads

import android.content.Context
import android.view.View
import adsutil.AdSizeUtils
import app.compat.ViewUtils2
import app.resources10.R
import app.resources10.ServiceFactory
import app.sync.TrackingId
import app.error.ErrorUtils
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.peldarex.android.core.common.entity.component.AdComponent
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ui.ads.holders.AdComponentListener

class NativeAdManager(
        val context: Context,
        val coroutineScope: CoroutineScope,
        val trackingId: TrackingId,
        val adRequestConfiguratorProvider: ServiceFactory,
        adSizeUtils: AdSizeUtils) {

    private val compositeDisposable = CompositeDisposable()
    /**
     * Each loader built by loadAds is appended here.
     */
    val nativeLoaders = ArrayList<AdLoader>()
    // Map of loaded native ad views
    val adViews = linkedMapOf<AdComponent, View?>()
    /**
     * One holder per component; a later bindAdView for the same component replaces the earlier
     * holder.
     */
    val viewHolders = linkedMapOf<AdComponent, AdComponentListener>()

    /**
     * Records the holder so a card loaded later can be bound to it, and returns the stored view,
     * or null while the ad is pending or when the component was never loaded.
     */
    fun bindAdView(adComponent: AdComponent, viewHolder: AdComponentListener): View? {
        viewHolders[adComponent] = viewHolder
        return adViews[adComponent]
    }

    fun loadAds(adComponents: ArrayList<AdComponent>, cardAdWidthRatioFactor: Int?) {
        adComponents.forEach { adComponent ->
            val isNativeCard = adComponent.adType == "native_card"
            if (isNativeCard) {
                val nativeLoader = AdLoader.Builder(context, adComponent.adUnit)
                        .forNativeAd(
                                DispatchCallback(this, 0, cardAdWidthRatioFactor, adComponent))
                        .build()

                // The coroutine below captures this builder and applies the targeting to it before
                // build.
                var manager = AdManagerAdRequest.Builder()
                        .setPublisherProvidedId(trackingId.value())
                        .setContentUrl("https://www.marketplace.example")
                fun requestNativeAd() {
                        coroutineScope.launch {
                            // Failures while configuring or loading the ad are ignored.
                            try {
                                var dfpAdRequestConfig = adRequestConfiguratorProvider.get() as AdBidLoader
                                // Targeting comes from the component's ad unit, keyword pairs and
                                // content URLs; a failure here or in the cast above leaves the ad
                                // unrequested and its entry null.
                                val config = dfpAdRequestConfig.loadTargeting(adComponent.adUnit, ErrorUtils.toPairs(adComponent.keywords), adComponent.contentUrls)
                                applyTargeting(manager,config)
                                nativeLoader.loadAd(manager.build())
                            } catch (e: Throwable) {
                            }

                        }
                }
                requestNativeAd()
                // The null entry marks the component as requested; onNativeAdLoaded later replaces
                // it with the card.
                adViews[adComponent] = null
                nativeLoaders.add(nativeLoader)

            } else {
                val isTablet = ViewUtils2.isTablet(context)
                // Sizes come from the component's preset for tablet or phone and are then filtered
                // by the display metrics and the status bar height.
                val sizes = AdSizeUtils.sizesForPreset(adComponent.adSizesPreset, isTablet)

                val metrics = context.getResources().getDisplayMetrics()
                val windowHeight = context.getResources().getDimension(R.dimen.status_bar_height)
                AdSizeUtils.filterSizesForScreen(metrics, windowHeight, sizes)
                // An empty size list skips only this component: no loader and no placeholder, so
                // bindAdView returns null for it, and the loop goes on with the next one.
                if (sizes.isEmpty()) {
                    return@forEach
                } else {
                    // Two NativeAdLoadListener instances serve one loader: one for native ads, and
                    // dfpListener for AdManagerAdView ads of the filtered sizes.
                    var dfpListener = NativeAdLoadListener(this, adComponent)
                    val nativeLoader = AdLoader.Builder(context, adComponent.adUnit)
                            .forNativeAd( NativeAdLoadListener(this, adComponent))
                            .forAdManagerAdView(dfpListener,*sizes.toTypedArray())
                            .build()

                    var manager = AdManagerAdRequest.Builder()
                            .setPublisherProvidedId(trackingId.value())
                            .setContentUrl("https://www.marketplace.example")
                    fun requestNativeAd() {
                        coroutineScope.launch {
                            // Failures while configuring or loading the ad are ignored.
                            try {
                                var dfpAdRequestConfig = adRequestConfiguratorProvider.get() as AdBidLoader
                                val config = dfpAdRequestConfig.loadTargeting(adComponent.adUnit, ErrorUtils.toPairs(adComponent.keywords), adComponent.contentUrls)
                                applyTargeting(manager,config)
                                nativeLoader.loadAd(manager.build())
                            } catch (e: Throwable) {
                            }

                        }
                    }
                    requestNativeAd()
                    adViews[adComponent] = null
                    nativeLoaders.add(nativeLoader)
                }


            }
        }

    }
}
