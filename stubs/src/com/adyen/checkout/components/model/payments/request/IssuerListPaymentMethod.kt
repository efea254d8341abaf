// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the 4.x details of a payment method paid through a chosen issuer.
package com.adyen.checkout.components.model.payments.request

abstract class IssuerListPaymentMethod : com.adyen.checkout.core.internal.data.model.ModelObject() {
    abstract var type: String?
    abstract var issuer: String?
}
