package app.ads

import com.google.android.gms.ads.admanager.AdManagerAdRequest

/**
 * Applies the targeting held by an [AdConfiguratorData] to an ad request builder
 */
object AdRequestConfigurator {
    /**
     * Skips the neighboring URL call when the list is empty; each targeting key is sent with all
     * its values at once.
     */
    fun applyTargeting(adRequest: AdManagerAdRequest.Builder, adConfiguratorData: AdConfiguratorData) {
        if (adConfiguratorData.neighboringContentUrls.isNotEmpty()) {
            adRequest.setNeighboringContentUrls(adConfiguratorData.neighboringContentUrls)
        }

        for ((key, values) in adConfiguratorData.keywordTargeting) {
            adRequest.addCustomTargeting(key, values)
        }
    }
}

/**
 * The top-level form of [AdRequestConfigurator.applyTargeting] that the ad loaders call.
 */
fun applyTargeting(adRequest: AdManagerAdRequest.Builder, adConfiguratorData: AdConfiguratorData) =
    AdRequestConfigurator.applyTargeting(adRequest, adConfiguratorData)
