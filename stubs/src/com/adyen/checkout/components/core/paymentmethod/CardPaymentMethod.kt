// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the card payment details.
package com.adyen.checkout.components.core.paymentmethod

import kotlinx.parcelize.Parcelize

@Parcelize
data class CardPaymentMethod(
    override var type: String? = null,
    override var checkoutAttemptId: String? = null,
    var encryptedCardNumber: String? = null,
    var encryptedExpiryMonth: String? = null,
    var encryptedExpiryYear: String? = null,
    var encryptedSecurityCode: String? = null,
    var holderName: String? = null,
    var storedPaymentMethodId: String? = null,
    var taxNumber: String? = null,
    var encryptedPassword: String? = null,
    var fundingSource: String? = null,
    var brand: String? = null,
    var threeDS2SdkVersion: String? = null,
) : PaymentMethodDetails()
