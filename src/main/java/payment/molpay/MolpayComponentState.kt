/*
 * Holds immutable payment component data together with its input-valid and ready flags.
 */
package payment.molpay

import com.adyen.checkout.components.core.PaymentComponentData

data class MolpayComponentState(
    override val data: PaymentComponentData<*>,
    override val isInputValid: Boolean,
    override val isReady: Boolean,
) : I0.w_2
