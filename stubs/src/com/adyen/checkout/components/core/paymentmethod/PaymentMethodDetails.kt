// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the payment method details a component fills in.
package com.adyen.checkout.components.core.paymentmethod

import com.adyen.checkout.core.internal.data.model.ModelObject

abstract class PaymentMethodDetails : ModelObject() {
    abstract var type: String?
    abstract var checkoutAttemptId: String?
}
