// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: a payment component's state (its details and whether they are
// valid). No component runs here, so none is made.
package com.adyen.checkout.components.core

import com.adyen.checkout.components.core.paymentmethod.PaymentMethodDetails

interface PaymentComponentState<PaymentMethodDetailsT : PaymentMethodDetails>
