/*
 * Loads one medium-rectangle Ad Manager ad for the app-of-the-day slot through the inner
 * NativeAdLoader. The context is held weakly, so a load asked for after the context is gone does
 * nothing. On success the ad view is stored in loadedAdView and isLoading is cleared. On failure
 * both are cleared and a load error is sent through eventBroadcaster.
 */
package com.peldarex.android.ads.appoftheday

import admanager.AdManagerProvider
import adscore.AdEventBroadcaster
import android.content.Context
import android.view.View
import app.ads.AdRequestConfigurator
import app.compat.SchedulerProvider
import app.resources10.AdEligibility
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import java.lang.ref.WeakReference
import javax.inject.Provider

/**
 * Loads the app-of-the-day ad for AppOfTheDayFragment. A loaded ad view is kept in loadedAdView
 * for the fragment to show; a failed load is broadcast, and the fragment then clears its slot.
 */
class AppOfTheDayPresenter(
    context: Context,
    var listener: PresenterCallbacks?,
    val eventBroadcaster: AdEventBroadcaster,
    val adsConsentChecker: AdEligibility,
    val loaderProvider: Provider<AdRequestConfigurator>,
    val adManagerProvider: AdManagerProvider,
    val schedulerProvider: SchedulerProvider,
) {

    /** The fragment side of the presenter. */
    interface PresenterCallbacks

    /**
     * Held weakly so that the presenter does not keep the context alive; loadAd returns early once
     * it is collected.
     */
    val contextReference = WeakReference(context)
    var adUnitId: String? = null
    var isLoading = false
    /**
     * Stays null until a load succeeds, and is reset to null when a load fails.
     */
    var loadedAdView: View? = null
    val nativeAdLoader = NativeAdLoader()

    inner class NativeAdLoader {
        // The loader built by the latest loadAd call, replaced on each call.
        var adLoader: AdLoader? = null

        fun loadAd(adUnitId: String, contentUrl: String, keywords: String) {
            val context = contextReference.get() ?: return
            // The request carries the content URL and sends the keywords as a single-value
            // "keywords" custom targeting entry.
            val loader = AdLoader.Builder(context, adUnitId)
                .forAdManagerAdView({ adView ->
                    isLoading = false
                    loadedAdView = adView
                }, AdSize.MEDIUM_RECTANGLE)
                .withAdListener(object : AdListener() {
                    // Dropping the earlier view keeps the fragment from showing an ad left over
                    // from a previous load.
                    override fun onAdFailedToLoad(error: LoadAdError) {
                        isLoading = false
                        loadedAdView = null
                        eventBroadcaster.sendAdLoadError()
                    }
                })
                .build()
            adLoader = loader
            loader.loadAd(
                AdManagerAdRequest.Builder()
                    .setContentUrl(contentUrl)
                    .addCustomTargeting("keywords", listOf(keywords))
                    .build()
            )
        }
    }
}
