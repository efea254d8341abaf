/*
 * Pairs a stored payment method model with a button state; withButtonState builds a new instance
 * that keeps the model and replaces only the button state.
 */
package app.payment.dropin

import dropinmodel.StoredPaymentMethodModel
import ui.ButtonState

data class PreselectedStoredState(
    val storedPaymentMethodModel: StoredPaymentMethodModel,
    val buttonState: ButtonState,
) {

    fun withButtonState(buttonState: ButtonState): PreselectedStoredState =
        PreselectedStoredState(storedPaymentMethodModel, buttonState)
}
