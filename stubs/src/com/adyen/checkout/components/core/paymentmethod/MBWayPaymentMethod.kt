// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the MB WAY payment details.
package com.adyen.checkout.components.core.paymentmethod

import kotlinx.parcelize.Parcelize

@Parcelize
data class MBWayPaymentMethod(
    override var type: String? = null,
    override var checkoutAttemptId: String? = null,
    var telephoneNumber: String? = null,
) : PaymentMethodDetails()
