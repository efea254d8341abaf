// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the gift card payment details.
package com.adyen.checkout.components.core.paymentmethod

import kotlinx.parcelize.Parcelize

@Parcelize
data class GiftCardPaymentMethod(
    override var type: String? = null,
    override var checkoutAttemptId: String? = null,
    var encryptedCardNumber: String? = null,
    var encryptedSecurityCode: String? = null,
    var brand: String? = null,
) : PaymentMethodDetails()
