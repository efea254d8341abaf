// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the 4.x Polish online banking payment details.
package com.adyen.checkout.components.model.payments.request

import kotlinx.parcelize.Parcelize

@Parcelize
data class OnlineBankingPLPaymentMethod(
    override var type: String? = null,
    override var issuer: String? = null,
) : IssuerListPaymentMethod()
