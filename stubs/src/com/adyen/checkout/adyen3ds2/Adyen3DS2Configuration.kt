// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the 3D Secure 2 settings; no payment is made with it.
package com.adyen.checkout.adyen3ds2

import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.components.core.AnalyticsConfiguration
import com.adyen.checkout.components.core.internal.Configuration
import com.adyen.checkout.core.Environment
import kotlinx.parcelize.Parcelize
import java.util.Locale

@Parcelize
class Adyen3DS2Configuration(
    val shopperLocale: Locale? = null,
    val environment: Environment? = null,
    val clientKey: String? = null,
    val analyticsConfiguration: AnalyticsConfiguration? = null,
    val amount: Amount? = null,
    val threeDSRequestorAppURL: String? = null,
) : Configuration
