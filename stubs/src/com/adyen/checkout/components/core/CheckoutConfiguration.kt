// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the settings a drop-in or component is started with.
package com.adyen.checkout.components.core

import android.os.Parcelable
import com.adyen.checkout.core.Environment
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import java.util.Locale

@Parcelize
class CheckoutConfiguration(
    val environment: Environment,
    val clientKey: String,
    val shopperLocale: Locale? = null,
    val amount: Amount? = null,
    val analyticsConfiguration: AnalyticsConfiguration? = null,
) : Parcelable {
    /**
     * Configurations added here are not parcelled, so a copy restored from a Parcel has none;
     * Adyen's checkout configuration carries them through parcelling.
     */
    @IgnoredOnParcel
    private val configurations = HashMap<String, Parcelable>()

    constructor(
        environment: Environment,
        clientKey: String,
        shopperLocale: Locale?,
        amount: Amount?,
        analyticsConfiguration: AnalyticsConfiguration?,
        config: CheckoutConfiguration.() -> Any,
    ) : this(environment, clientKey, shopperLocale, amount, analyticsConfiguration) {
        config()
    }

    fun addConfiguration(key: String, configuration: Parcelable): CheckoutConfiguration {
        configurations[key] = configuration
        return this
    }

    fun getConfiguration(key: String): Parcelable? = configurations[key]
}
