// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: builds the parts of a Google Pay request from a component's
// settings.
package com.adyen.checkout.googlepay.internal.util

import com.adyen.checkout.googlepay.internal.data.model.GooglePayPaymentMethodModel
import com.adyen.checkout.googlepay.internal.ui.model.GooglePayComponentParams
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

object GooglePayUtils {
    /** Google Pay's total price: at most two decimals, a dot as separator. */
    @JvmField
    val GOOGLE_PAY_DECIMAL_FORMAT = DecimalFormat("0.##", DecimalFormatSymbols(Locale.ROOT))

    /** The one method Adyen takes through Google Pay: cards, tokenized by Adyen for the merchant account. */
    fun createAllowedPaymentMethods(params: GooglePayComponentParams): List<GooglePayPaymentMethodModel> = listOf(
        GooglePayPaymentMethodModel(
            type = "CARD",
            allowedAuthMethods = params.allowedAuthMethods,
            allowedCardNetworks = params.allowedCardNetworks,
            gateway = "adyen",
            gatewayMerchantId = params.gatewayMerchantId,
        )
    )
}
