// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the details of a payment method that needs no input.
package com.adyen.checkout.components.core.paymentmethod

import kotlinx.parcelize.Parcelize

@Parcelize
data class GenericPaymentMethod(
    override var type: String? = null,
    override var checkoutAttemptId: String? = null,
    var subtype: String? = null,
) : PaymentMethodDetails()
