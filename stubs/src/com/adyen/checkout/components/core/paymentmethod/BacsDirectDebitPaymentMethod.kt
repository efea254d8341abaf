// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the BACS direct debit payment details.
package com.adyen.checkout.components.core.paymentmethod

import kotlinx.parcelize.Parcelize

@Parcelize
data class BacsDirectDebitPaymentMethod(
    override var type: String? = null,
    override var checkoutAttemptId: String? = null,
    var holderName: String? = null,
    var bankAccountNumber: String? = null,
    var bankLocationId: String? = null,
) : PaymentMethodDetails()
