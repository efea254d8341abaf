/*
 * Routes a checked-state change from a compound button to one of several screens and views. The
 * kind number, fixed at construction, decides what target is cast to and which branch runs, so
 * each creator must pair a kind with a matching target or the cast throws ClassCastException.
 */
package app.ui.listeners2

import android.view.View
import android.widget.CompoundButton
import app.follow.FacebookFollowingViewController
import app.compat.ViewUtils2 as FocusUtils
import app.util.CommonUtils
import androidx.lifecycle.viewModelScope
import com.adyen.checkout.boleto.internal.ui.view.BoletoView
import com.adyen.checkout.cashapppay.internal.ui.view.CashAppPayView
import com.adyen.checkout.ui.core.internal.ui.view.AdyenTextInputEditText
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipAccess
import com.google.android.material.textfield.TextInputLayout
import com.peldarex.android.feature.listing.buyeroptions.SellingOptionCardView
import com.peldarex.android.settings.follow.FacebookFollowingActivity
import com.peldarex.android.fenretra.BlockUserActivity
import com.peldarex.android.fenretra.ReportUnjustifiedBlockingActivity
import com.peldarex.android.userreporting.UserReportingConfirmationDialogFragment
import kotlinx.coroutines.launch

// Shared checked-change listener; kind selects which screen's behaviour runs
class ViewCheckedListener(
    val target: Any,
    val kind: Int) : CompoundButton.OnCheckedChangeListener {

    /**
     * Kinds 1 and 7 cast target to function types whose parameter types cannot be checked at
     * runtime, hence the suppression.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Any kind outside 0 to 8 falls through to the else branch, so target must then be the
        // following-settings controller.
        when (kind) {
            0 -> (target as CashAppPayView).delegate.updateInputData { isStorePaymentSelected = isChecked }
            // Kind 1 hands the button over as a plain View, kind 7 as a CompoundButton; both pass
            // the new state unchanged.
            1 -> (target as (View, Boolean) -> Unit).invoke(buttonView, isChecked)
            2 -> (target as BlockUserActivity).updateSubmitVisibility()
            3 -> {
                val activity = target as ReportUnjustifiedBlockingActivity
                // Reads the terms checkbox itself rather than isChecked, so the submit button
                // follows that box whichever button fired the event.
                CommonUtils.setViewEnabled(activity.binding.buttonSubmit, activity.binding.checkboxTerms.isChecked)
            }
            // If the dialog has no positive button, the assignment is skipped.
            4 -> (target as UserReportingConfirmationDialogFragment).positiveButton?.isEnabled = isChecked
            5 -> ChipAccess.onCheckedChanged(target as Chip, buttonView, isChecked)
            // No action for this card
            6 -> target as SellingOptionCardView
            7 -> (target as Function2<CompoundButton, Boolean, Unit>).invoke(buttonView, isChecked)
            8 -> {
                val view = target as BoletoView
                val binding = view.binding
                val emailInputLayout = binding.emailInputLayout as TextInputLayout
                // GONE rather than INVISIBLE, so the hidden email field also gives up its space.
                val visibility = if (isChecked) View.VISIBLE else View.GONE
                emailInputLayout.visibility = visibility
                emailInputLayout.editText?.let {
                    it.isEnabled = isChecked
                }
                val emailInput = binding.emailInput as AdyenTextInputEditText
                // Checking moves focus into the email field and opens the keyboard; unchecking
                // drops that focus and hides the keyboard for the whole view.
                if (isChecked) {
                    emailInput.requestFocus()
                    FocusUtils.showKeyboard(emailInput)
                } else {
                    emailInput.clearFocus()
                    FocusUtils.hideKeyboard(view)
                }
                // The delegate is updated last, once the field's visibility and focus already
                // match the new state.
                view.boletoDelegate.updateInputData { isSendEmailSelected = isChecked }
            }
            else -> {
                val controller = target as FacebookFollowingViewController
                val activity = controller.activity as FacebookFollowingActivity
                // isPressed limits this to a user touch, so setting the switch from code writes
                // nothing back; isReady holds changes off until the controller is ready.
                if (buttonView.isPressed && controller.isReady) {
                    val viewModel = activity.viewModel
                    // Both calls launch separate coroutines in the view model's scope, so this
                    // handler returns without waiting for either.
                    viewModel.viewModelScope.launch { viewModel.enableAutoFollow(isChecked) }
                    viewModel.autoFollowEnabled.value = isChecked
                    viewModel.viewModelScope.launch { viewModel.updateFollowSettings() }
                }
            }
        }
    }
}
