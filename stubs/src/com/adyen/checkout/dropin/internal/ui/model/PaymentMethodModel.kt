// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: a payment method row of drop-in's list: its place among the methods and its type; no list is shown here.
package com.adyen.checkout.dropin.internal.ui.model

data class PaymentMethodModel(val index: Int, val type: String)
