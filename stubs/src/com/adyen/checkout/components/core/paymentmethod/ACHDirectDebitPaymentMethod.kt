// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the ACH direct debit payment details.
package com.adyen.checkout.components.core.paymentmethod

import kotlinx.parcelize.Parcelize

@Parcelize
data class ACHDirectDebitPaymentMethod(
    override var type: String? = null,
    override var checkoutAttemptId: String? = null,
    var encryptedBankAccountNumber: String? = null,
    var encryptedBankLocationId: String? = null,
    var ownerName: String? = null,
    var storedPaymentMethodId: String? = null,
) : PaymentMethodDetails()
