package com.peldarex.android

import ads.AdParamsProvider
import app.resources10.AdEligibility
import kotlinx.coroutines.runBlocking

/**
 * The targeting keywords of the older screens' MoPub ad requests (the full-screen ad): the ad
 * parameters that the app's ad manager sends, as its "key:value,..." query string.
 */
object AdKeywords {

    /** Keeps the cached full-screen ad when its screen closes (a developer switch; off). */
    @JvmField
    var keepFullscreenAdCache: Boolean = false

    private var lastKeywords: String = ""

    /** Builds the keywords now (the account's gender is read from the account repository). */
    @JvmStatic
    fun getKeywords(): String {
        val component = PeldarexApplication.instance.generatedComponent() as di.AppComponent
        val provider: AdParamsProvider = (component.adEligibilityProvider.get() as AdEligibility).adKeywordsRepository
        lastKeywords = runBlocking { provider.buildQueryString() }
        return lastKeywords
    }

    /** The keywords of the last request, as the ad tracking events carry them. */
    @JvmStatic
    fun getTrackingKeywords(): String = lastKeywords
}
