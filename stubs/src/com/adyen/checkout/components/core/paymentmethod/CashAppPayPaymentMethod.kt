// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the Cash App Pay payment details.
package com.adyen.checkout.components.core.paymentmethod

import kotlinx.parcelize.Parcelize

@Parcelize
data class CashAppPayPaymentMethod(
    override var type: String? = null,
    override var checkoutAttemptId: String? = null,
    var grantId: String? = null,
    var onFileGrantId: String? = null,
    var customerId: String? = null,
    var cashtag: String? = null,
    var storedPaymentMethodId: String? = null,
) : PaymentMethodDetails()
