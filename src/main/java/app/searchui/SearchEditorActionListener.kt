package app.searchui

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.compat.ViewUtils2
import app.registration.RegistrationCallback
import com.peldarex.android.onboarding.registration.EmailRegistrationActivity
import com.peldarex.android.onboarding.registration.Step1EmailFragment
import com.peldarex.android.onboarding.registration.Step2PasswordFragment
import com.peldarex.android.ui.login.LoginOrRegisterActivity
import com.peldarex.android.ui.search.search.ShpSearchActivity

class SearchEditorActionListener(
        private val target: Any,
        private val actionType: Int
) : TextView.OnEditorActionListener {

    /**
     * actionType decides what target is cast to: 0 ShpSearchActivity, 1 Step1EmailFragment, 2
     * Step2PasswordFragment, anything else LoginOrRegisterActivity. A mismatch throws
     * ClassCastException.
     */
    override fun onEditorAction(textView: TextView, actionId: Int, keyEvent: KeyEvent?): Boolean {
        var arguments = false
        val value: Any = this.target
        val type = this.actionType;
        when (type) {
            0 -> { val activity = value as ShpSearchActivity;
                // Searches only on the key-down event with action id 3 or the Enter key, so the
                // key-up half of the same press is ignored. A null key event counts only with action id 3.
                if (keyEvent != null && keyEvent.action != KeyEvent.ACTION_DOWN) {
                    return false
                } else if (!(EditorInfo.IME_ACTION_SEARCH == actionId || KeyEvent.KEYCODE_ENTER == keyEvent?.keyCode)) {
                    return false
                }
                // Strips leading and trailing control and space characters
                activity.submitSearch(textView.text.toString().trim { it <= ' ' })
                return true
            }
            1 -> { val fragment = value as Step1EmailFragment;
                // Done is consumed even when the host is not a RegistrationCallback, in which case
                // nothing is submitted.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    val hostActivity = fragment.getActivity()
                    if (hostActivity is RegistrationCallback) {
                        val activity = hostActivity as EmailRegistrationActivity
                        activity.isFreshStart = true
                        activity.submitCurrentStep()
                    }
                    arguments = true
                }
                return arguments
            }
            2 -> { val fragment = value as Step2PasswordFragment;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    var hostActivity = fragment.activity
                    if (hostActivity is RegistrationCallback) {
                        val activity = hostActivity as EmailRegistrationActivity
                        activity.isFreshStart = true
                        activity.submitCurrentStep()
                    }
                    arguments = true
                }
                return arguments
            }
            else -> {  val activity = value as LoginOrRegisterActivity
                // Takes a missing or key-down event with no action, Go or Done. The keyboard is
                // hidden before the submit click, and any exception shows the generic error while
                // the event still counts as handled.
                if ((keyEvent == null || keyEvent.action == KeyEvent.ACTION_DOWN) && (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE)) {
                val currentFocus = activity.getCurrentFocus()
                try {
                    ViewUtils2.hideKeyboard(activity, currentFocus)
                    activity.binding.loginButton.performClick()
                } catch (e: Exception) {
                    activity.errorHandler.showGenericError()
                }
                arguments = true
                }
                return arguments
            }
        }
    }

}
