/*
 * PaymentFlowState case wrapping an Action; toString labels it Action.
 */
package app.payment.state

import com.adyen.checkout.components.core.action.Action

data class PaymentAction(val action: Action) : PaymentFlowState() {
    override fun toString(): String = "Action(action=$action)"
}
