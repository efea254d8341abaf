// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the details of a payment method paid through a chosen issuer (bank).
package com.adyen.checkout.components.core.paymentmethod

abstract class IssuerListPaymentMethod : PaymentMethodDetails() {
    abstract var issuer: String?
}
