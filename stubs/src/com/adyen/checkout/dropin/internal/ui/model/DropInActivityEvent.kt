// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: what drop-in's view model asks the drop-in screen to do. No drop-in
// runs here, so none is ever sent.
package com.adyen.checkout.dropin.internal.ui.model

import com.adyen.checkout.components.core.OrderRequest
import com.adyen.checkout.components.core.PaymentComponentState
import com.adyen.checkout.core.Environment
import com.adyen.checkout.sessions.core.SessionModel

sealed class DropInActivityEvent {
    class MakePartialPayment(val paymentComponentState: PaymentComponentState<*>) : DropInActivityEvent()

    object ShowPaymentMethods : DropInActivityEvent()

    class CancelOrder(val order: OrderRequest, val isDropInCancelledByUser: Boolean) : DropInActivityEvent()

    object CancelDropIn : DropInActivityEvent()

    class NavigateTo(val destination: DropInDestination) : DropInActivityEvent()

    class SessionServiceConnected(
        val sessionModel: SessionModel,
        val clientKey: String,
        val environment: Environment,
        val isFlowTakenOver: Boolean,
    ) : DropInActivityEvent()
}
