/*
 * Bundles payment data with validity and readiness flags as a ComponentState; editability is
 * computed by isReadyForUse instead of the stored ready flag.
 */
package app.checkout.res

import app.helpers.isReadyForUse
import app.payments.ComponentState
import com.adyen.checkout.components.core.PaymentComponentData

data class BoletoComponentState(
    override val data: PaymentComponentData<*>,
    private val isInputValid: Boolean,
    private val isReady: Boolean
) : ComponentState {

    override fun isValid(): Boolean = isInputValid

    override fun isReady(): Boolean = isReady

    override fun isEditable(): Boolean = isReadyForUse()
}
