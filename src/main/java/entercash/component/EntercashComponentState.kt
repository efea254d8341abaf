/*
 * Immutable entercash component state in which b reports input validity and c delegates to
 * b4.a_2.w with this state.
 */
package entercash.component

import com.adyen.checkout.components.core.PaymentComponentData

data class EntercashComponentState(
    override val data: PaymentComponentData<EntercashPaymentMethod>,
    val isInputValid: Boolean,
    override val isReady: Boolean
) : I0.w_2<EntercashPaymentMethod> {

    override fun b() = isInputValid

    override fun c() = b4.a_2.w(this)

}
