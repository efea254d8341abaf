// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the settings of payment methods that need no input; no payment is made with it.
package com.adyen.checkout.instant

import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.components.core.AnalyticsConfiguration
import com.adyen.checkout.components.core.internal.Configuration
import com.adyen.checkout.core.Environment
import kotlinx.parcelize.Parcelize
import java.util.Locale
import com.adyen.checkout.action.core.GenericActionConfiguration

@Parcelize
class InstantPaymentConfiguration(
    val shopperLocale: Locale? = null,
    val environment: Environment? = null,
    val clientKey: String? = null,
    val analyticsConfiguration: AnalyticsConfiguration? = null,
    val amount: Amount? = null,
    val actionHandlingMethod: ActionHandlingMethod? = null,
    val genericActionConfiguration: GenericActionConfiguration? = null,
) : Configuration
