/*
 * SessionFlowState case wrapping an Action; toString labels it Action.
 */
package app.payment.state

import com.adyen.checkout.components.core.action.Action

data class SessionAction(val action: Action) : SessionFlowState() {
    override fun toString(): String = "Action(action=$action)"
}
