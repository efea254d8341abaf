/*
 * Launches one banner load on the loader's coroutine scope: it fetches targeting for adUnit and
 * the keyword pairs, points the listener at the loader's adView, marks loading and loads the built
 * request.
 */
package app.ads

import kotlinx.coroutines.launch

fun requestBannerAd(dfpBannerAdLoader: DfpBannerAdLoader, adUnit: String, keywords: ArrayList<String>) {
    dfpBannerAdLoader.coroutineScope.launch {
        // Failures while configuring or loading the banner are ignored.
        try {
            var dfpAdRequestConfig = dfpBannerAdLoader.adRequestConfig.get() as AdBidLoader
            val config = dfpAdRequestConfig.loadTargeting(adUnit, app.error.ErrorUtils.toPairs(keywords))
            // With no adView nothing loads and loading stays unchanged.
            dfpBannerAdLoader.adView?.let {
                dfpBannerAdLoader.listener.adView = it
                dfpBannerAdLoader.loading = true

                applyTargeting(dfpBannerAdLoader.adRequestBuilder, config)
                it.loadAd(dfpBannerAdLoader.adRequestBuilder.build())
            }
        } catch (e: Throwable) {
        }
    }
}
