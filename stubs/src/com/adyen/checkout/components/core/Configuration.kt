// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: a payment method's settings from the server.
package com.adyen.checkout.components.core

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Configuration(
    val merchantId: String? = null,
    val gatewayMerchantId: String? = null,
    val intent: String? = null,
    val koreanAuthenticationRequired: String? = null,
    val clientId: String? = null,
    val scopeId: String? = null,
) : Parcelable
