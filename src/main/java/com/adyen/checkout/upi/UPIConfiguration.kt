/*
 * Holds the locale, environment, client key, analytics, amount, store-field flag and action
 * settings as one value that Parcelize makes parcelable, so it can be passed through a Bundle or
 * Intent. Through CachedResultProvider it hands out the store-field flag as its cached result.
 */
package com.adyen.checkout.upi

import checkout.state.CachedResultProvider
import com.adyen.checkout.action.core.GenericActionConfiguration
import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.components.core.AnalyticsConfiguration
import com.adyen.checkout.components.core.internal.Configuration
import com.adyen.checkout.core.Environment
import java.util.Locale
import kotlinx.parcelize.Parcelize

@Parcelize
internal class UPIConfiguration(
    val locale: Locale?,
    val environment: Environment,
    val clientKey: String,
    val analyticsConfiguration: AnalyticsConfiguration?,
    val amount: Amount?,
    val showStorePaymentField: Boolean?,
    val genericActionConfiguration: GenericActionConfiguration,
) : Configuration, CachedResultProvider {
    /**
     * Returns the flag unchanged, so an unset (null) flag gives a null cached result.
     */
    override fun getCachedResult(): Boolean? = showStorePaymentField
}
