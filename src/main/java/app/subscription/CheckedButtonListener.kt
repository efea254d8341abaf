/*
 * Reacts to a toggle group's button changes in one of two ways, chosen by mode. In mode 0 the
 * target is treated as the subscription screen, and its view model is told which tier was picked.
 * In any other mode the target is treated as the UPI view, and the listener switches between its
 * intent list, VPA field and QR description. There, an unchecked button hides its own section,
 * while a checked one shows it, moves focus or the keyboard, and reports the new input mode to the
 * delegate.
 */
package app.subscription

import android.view.KeyEvent
import android.view.View
import androidx.annotation.IdRes
import app.resources10.ViewIds
import com.adyen.checkout.upi.internal.ui.view.UPIView
import com.google.android.material.button.MaterialButtonToggleGroup
import com.peldarex.android.ui.subscription.SubscriptionActivity
import com.adyen.checkout.upi.internal.ui.UPIDelegate as UpiEventSink
import app.resources10.ViewIds as UpiButtonIds
import app.payment.input.InputModeAction
import app.compat.ViewUtils2 as FocusUtils

/** Listener for the MaterialButtonToggleGroup buttons checked change. */
class CheckedButtonListener(
  val target: KeyEvent.Callback,
  val mode: Int,
) : MaterialButtonToggleGroup.OnButtonCheckedListener {

  override fun onButtonChecked(
    group: MaterialButtonToggleGroup,
    @IdRes checkedId: Int,
    isChecked: Boolean,
  ) {
    // The mode is fixed at construction and decides how the target is cast, so a target of the
    // other type throws ClassCastException.
    when (mode) {
      0 -> {
        val activity = target as SubscriptionActivity
        // In this mode, unchecking a tier or checking any other id does nothing.
        if (ViewIds.tierOne == checkedId && isChecked) {
          with(activity) { viewModel.firstTier.onSubscriptionLoaded() }
        } else if (ViewIds.tierTwo == checkedId && isChecked) {
          with(activity) { viewModel.lastTier.onSubscriptionLoaded() }
        }
      }
      else -> {
        val upiView = target as UPIView
        val components = upiView.binding
        when (checkedId) {
          UpiButtonIds.button_intent -> {
            components.recyclerViewUpiIntent.apply {
              visibility = if (isChecked) View.VISIBLE else View.GONE
            }
            if (isChecked) {
              components.editTextVpa.clearFocus()
              FocusUtils.hideKeyboard(upiView)
              (upiView.delegate as UpiEventSink).updateInputData(InputModeAction.INTENT)
            }
          }
          UpiButtonIds.button_vpa -> {
            components.textInputLayoutVpa.apply {
              visibility = if (isChecked) View.VISIBLE else View.GONE
            }
            val editText = components.editTextVpa
            // Focusability follows the check state, so the VPA field cannot take focus while its
            // section is hidden.
            editText.setFocusableInTouchMode(isChecked)
            editText.setFocusable(isChecked)
            if (isChecked) {
              editText.requestFocus()
              FocusUtils.showKeyboard(editText)
              (upiView.delegate as UpiEventSink).updateInputData(InputModeAction.VPA)
            }
          }
          UpiButtonIds.button_qrCode -> {
            components.textViewQrCodeDescription.visibility = if (isChecked) View.VISIBLE else View.GONE
            if (isChecked) {
              (upiView.delegate as UpiEventSink).updateInputData(InputModeAction.QR)
              components.editTextVpa.clearFocus()
              FocusUtils.hideKeyboard(upiView)
            }
          }
        }
      }
    }
  }
}
