// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the Google Pay settings; no payment is made with it.
package com.adyen.checkout.googlepay

import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.components.core.AnalyticsConfiguration
import com.adyen.checkout.components.core.internal.Configuration
import com.adyen.checkout.core.Environment
import kotlinx.parcelize.Parcelize
import java.util.Locale
import com.adyen.checkout.action.core.GenericActionConfiguration

/**
 * Every field here is nullable and defaults to null, so a configuration can be made with no client
 * key or environment; Adyen's class is built through its Builder, which requires both.
 */
@Parcelize
class GooglePayConfiguration(
    val shopperLocale: Locale? = null,
    val environment: Environment? = null,
    val clientKey: String? = null,
    val analyticsConfiguration: AnalyticsConfiguration? = null,
    val merchantAccount: String? = null,
    val googlePayEnvironment: Int? = null,
    val amount: Amount? = null,
    val totalPriceStatus: String? = null,
    val countryCode: String? = null,
    val merchantInfo: MerchantInfo? = null,
    val allowedAuthMethods: List<String>? = null,
    val allowedCardNetworks: List<String>? = null,
    val isAllowPrepaidCards: Boolean? = null,
    val isAllowCreditCards: Boolean? = null,
    val isAssuranceDetailsRequired: Boolean? = null,
    val isEmailRequired: Boolean? = null,
    val isExistingPaymentMethodRequired: Boolean? = null,
    val isShippingAddressRequired: Boolean? = null,
    val shippingAddressParameters: ShippingAddressParameters? = null,
    val isBillingAddressRequired: Boolean? = null,
    val billingAddressParameters: BillingAddressParameters? = null,
    val genericActionConfiguration: GenericActionConfiguration? = null,
) : Configuration
