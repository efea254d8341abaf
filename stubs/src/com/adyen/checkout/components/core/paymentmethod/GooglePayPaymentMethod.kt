// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the Google Pay payment details.
package com.adyen.checkout.components.core.paymentmethod

import kotlinx.parcelize.Parcelize

@Parcelize
data class GooglePayPaymentMethod(
    override var type: String? = null,
    override var checkoutAttemptId: String? = null,
    var googlePayToken: String? = null,
    var googlePayCardNetwork: String? = null,
    var threeDS2SdkVersion: String? = null,
) : PaymentMethodDetails()
