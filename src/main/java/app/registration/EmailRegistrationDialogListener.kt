/*
 * Handles a click on a registration dialog button, acting only on the type given at construction
 * and ignoring which button was pressed. Both paths that finish the activity report
 * RESULT_CANCELED to the caller.
 */
package app.registration

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import app.compat.ViewUtils2
import app.resources10.AnimationResIds
import com.google.android.material.textfield.TextInputEditText
import com.peldarex.android.onboarding.registration.EmailRegistrationActivity

// type 0 goes to the email login with the entered address, 1 cancels the registration, any other value dismisses the dialog
class EmailRegistrationDialogListener(
    private val activity: EmailRegistrationActivity,
    private val type: Int
) : DialogInterface.OnClickListener {


    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (type) {
            0 -> {
                val resultIntent = Intent()
                // The caller tells the go-to-login case apart from a plain cancel by these extras,
                // because the result code is the same in both cases.
                resultIntent.putExtra("extra-go-to-email-login", true)
                val emailRegistrationEmailFragment = activity.getEmailFragment()
                val email: String
                // The address comes from the email fragment's first view, cast to a
                // TextInputEditText. It is an empty string when there is no fragment, and
                // binding!! throws if the fragment exists without a binding.
                email = if (emailRegistrationEmailFragment != null) {
                    (emailRegistrationEmailFragment.binding!!.firstView as TextInputEditText).text.toString()
                } else {
                    ""
                }
                resultIntent.putExtra("extra-prefill-email", email)
                activity.setResult(Activity.RESULT_CANCELED, resultIntent)
                activity.finish()
            }
            1 -> {
                activity.setResult(Activity.RESULT_CANCELED)
                activity.finish()
                // Runs after finish so that the closing animation becomes exit_to_right with
                // no_move_animation instead of the default.
                ViewUtils2.overrideTransition(
                    activity, AnimationResIds.exit_to_right,
                    AnimationResIds.no_move_animation
                )
            }
            else -> dialog?.dismiss()
        }
    }
}
