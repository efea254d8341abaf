/*
 * Immutable online banking component state in which b returns isInputValid and c delegates to
 * b4.a_2.w with this state.
 */
package onlinebanking.component

import com.adyen.checkout.components.core.PaymentComponentData

data class OnlineBankingSKComponentState(
    override val data: PaymentComponentData<OnlineBankingSKPaymentMethod>,
    val isInputValid: Boolean,
    override val isReady: Boolean
) : I0.w_2<OnlineBankingSKPaymentMethod> {

    override fun b() = isInputValid

    override fun c() = b4.a_2.w(this)

}
