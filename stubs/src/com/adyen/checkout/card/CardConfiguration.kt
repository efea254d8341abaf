// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the card payment settings; no payment is made with it.
package com.adyen.checkout.card

import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.components.core.AnalyticsConfiguration
import com.adyen.checkout.components.core.internal.Configuration
import com.adyen.checkout.core.Environment
import kotlinx.parcelize.Parcelize
import java.util.Locale
import com.adyen.checkout.action.core.GenericActionConfiguration

/**
 * Unlike Adyen's CardConfiguration, which types the address, social security number and KCP fields
 * as their own configuration and enum classes, this stub keeps them as plain strings.
 */
@Parcelize
class CardConfiguration(
    val shopperLocale: Locale? = null,
    val environment: Environment? = null,
    val clientKey: String? = null,
    val analyticsConfiguration: AnalyticsConfiguration? = null,
    val amount: Amount? = null,
    val isSubmitButtonVisible: Boolean? = null,
    val isHolderNameRequired: Boolean? = null,
    val supportedCardBrands: List<CardBrand>? = null,
    val shopperReference: String? = null,
    val isStorePaymentFieldVisible: Boolean? = null,
    val isHideCvc: Boolean? = null,
    val isHideCvcStoredCard: Boolean? = null,
    val socialSecurityNumberVisibility: String? = null,
    val kcpAuthVisibility: String? = null,
    val installmentConfiguration: InstallmentConfiguration? = null,
    val addressConfiguration: String? = null,
    val genericActionConfiguration: GenericActionConfiguration? = null,
) : Configuration
