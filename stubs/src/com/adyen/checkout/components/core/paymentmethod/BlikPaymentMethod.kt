// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the BLIK payment details.
package com.adyen.checkout.components.core.paymentmethod

import kotlinx.parcelize.Parcelize

@Parcelize
data class BlikPaymentMethod(
    override var type: String? = null,
    override var checkoutAttemptId: String? = null,
    var blikCode: String? = null,
    var storedPaymentMethodId: String? = null,
) : PaymentMethodDetails()
