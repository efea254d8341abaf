// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: what every component configuration offers.
package com.adyen.checkout.components.core.internal

import android.os.Parcelable
import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.components.core.AnalyticsConfiguration
import com.adyen.checkout.core.Environment
import java.util.Locale

interface Configuration : Parcelable {
    val shopperLocale: Locale?
    val environment: Environment
    val clientKey: String
    val analyticsConfiguration: AnalyticsConfiguration?
    val amount: Amount?
}
