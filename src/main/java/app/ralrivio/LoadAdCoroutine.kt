/*
 * Fetches bid targeting for one component, applies it to the request builder, and then starts the
 * loader with the built request. The provider's service is cast to AdBidLoader. If the cast, the
 * lookup or the load throws, runCatching discards the error.
 */
package app.ralrivio

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.peldarex.android.core.common.entity.component.AdComponent
import app.ads.AdBidLoader
import app.ads.AdRequestConfigurator
import app.error.ErrorUtils

suspend fun loadAd(
    manager: AdLoaderManager,
    component: AdComponent,
    requestBuilder: AdManagerAdRequest.Builder,
    loader: AdLoader
) {
    // Any failure is swallowed; the ad is then simply not loaded.
    runCatching {
        val res = (manager.adRequestConfiguratorProvider.get() as AdBidLoader)
            .loadTargeting(
                component.adUnit,
                ErrorUtils.toPairs(component.keywords),
                component.contentUrls
            )
        AdRequestConfigurator.applyTargeting(
            requestBuilder,
            res
        )

        // The request is built only after the targeting is applied, so it carries that targeting.
        loader.loadAd(requestBuilder.build())
    }
}
