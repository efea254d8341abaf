// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: one payment method a Google Pay request allows, with Adyen as the
// gateway that tokenizes it.
package com.adyen.checkout.googlepay.internal.data.model

data class GooglePayPaymentMethodModel(
    val type: String,
    val allowedAuthMethods: List<String>,
    val allowedCardNetworks: List<String>,
    val gateway: String,
    val gatewayMerchantId: String,
)
