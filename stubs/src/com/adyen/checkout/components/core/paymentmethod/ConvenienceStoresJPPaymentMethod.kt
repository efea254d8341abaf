// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the Japanese convenience store payment details.
package com.adyen.checkout.components.core.paymentmethod

import kotlinx.parcelize.Parcelize

@Parcelize
data class ConvenienceStoresJPPaymentMethod(
    override var type: String? = null,
    override var checkoutAttemptId: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var telephoneNumber: String? = null,
    var shopperEmail: String? = null,
) : PaymentMethodDetails()
