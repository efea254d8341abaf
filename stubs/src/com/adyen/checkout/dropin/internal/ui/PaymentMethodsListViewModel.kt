// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the payment method list's view model. No drop-in runs here, so the list is empty.
package com.adyen.checkout.dropin.internal.ui

import com.adyen.checkout.components.core.PaymentMethod

class PaymentMethodsListViewModel {
    val paymentMethods: List<PaymentMethod> = emptyList()
}
