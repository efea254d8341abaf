// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the settings a Google Pay component runs with. No component is
// made here.
package com.adyen.checkout.googlepay.internal.ui.model

import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.googlepay.MerchantInfo
import com.adyen.checkout.googlepay.ShippingAddressParameters

data class GooglePayComponentParams(
    val amount: Amount,
    val googlePayEnvironment: Int,
    val merchantInfo: MerchantInfo?,
    val countryCode: String?,
    val totalPriceStatus: String,
    val gatewayMerchantId: String,
    val allowedAuthMethods: List<String>,
    val allowedCardNetworks: List<String>,
    val isEmailRequired: Boolean,
    val isShippingAddressRequired: Boolean,
    val shippingAddressParameters: ShippingAddressParameters?,
)
