// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the drop-in settings; drop-in is not available.
package com.adyen.checkout.dropin

import android.os.Bundle
import android.os.Parcelable
import com.adyen.checkout.action.core.GenericActionConfiguration
import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.components.core.AnalyticsConfiguration
import com.adyen.checkout.components.core.internal.Configuration
import com.adyen.checkout.core.Environment
import com.adyen.checkout.dropin.internal.ui.model.DropInPaymentMethodInformation
import kotlinx.parcelize.Parcelize
import java.util.Locale

/**
 * Environment and client key may be left null in this stub, unlike Adyen's DropInConfiguration,
 * whose builder requires both.
 */
@Parcelize
class DropInConfiguration(
    val shopperLocale: Locale? = null,
    val environment: Environment? = null,
    val clientKey: String? = null,
    val analyticsConfiguration: AnalyticsConfiguration? = null,
    val amount: Amount? = null,
    val availablePaymentConfigs: Map<String, Parcelable> = emptyMap(),
    val genericActionConfiguration: GenericActionConfiguration? = null,
    val skipListWhenSinglePaymentMethod: Boolean? = null,
    val showPreselectedStoredPaymentMethod: Boolean? = null,
    val isRemovingStoredPaymentMethodsEnabled: Boolean? = null,
    val additionalDataForDropInService: Bundle? = null,
    val overriddenPaymentMethodInformation: Map<String, DropInPaymentMethodInformation> = emptyMap(),
) : Configuration
