// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the Dotpay payment details.
package com.adyen.checkout.components.core.paymentmethod

import kotlinx.parcelize.Parcelize

@Parcelize
data class DotpayPaymentMethod(
    override var type: String? = null,
    override var checkoutAttemptId: String? = null,
    override var issuer: String? = null,
) : IssuerListPaymentMethod()
