/*
 * Handles clicks on the feedback dialog's buttons, and the kind chosen at construction decides
 * what a click does. Kind 0 submits: it reads the trimmed field texts from the dialog's binding
 * and validates them according to the dialog's feedbackType. When they are valid it sends the
 * feedback and dismisses the dialog, and in every case it passes one validity flag per field to
 * setFieldsEnabled. Any other kind only hides the keyboard for both email fields and dismisses.
 */
package app.dialogs2

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.peldarex.android.ui.dialogs.CustomDialogFeedback

class FeedbackDialogClickListener(
    private val feedbackDialog: CustomDialogFeedback,
    private val alertDialog: AlertDialog,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val message = (feedbackDialog.feedbackBinding?.fourthView as EditText?)?.text.toString()
                    .trim { it <= ' ' }
                val email = (feedbackDialog.feedbackBinding?.firstView as EditText?)?.text.toString().trim { it <= ' ' }
                val confirmEmail =
                    (feedbackDialog.feedbackBinding?.secondView as EditText?)?.text.toString().trim { it <= ' ' }

                // In feedbackType 2 only the email and its confirmation are checked; the message
                // text is ignored and null is sent in its place.
                if (feedbackDialog.feedbackType == 2) {
                    val validEmail = CustomDialogFeedback.isValidEmail(email) && !email.isEmpty()
                    val validConfirmEmail =
                        CustomDialogFeedback.isValidEmail(confirmEmail) && !confirmEmail.isEmpty() && confirmEmail == email

                    if (validEmail && validConfirmEmail) {
                        feedbackDialog.sendFeedback(null, email)
                        feedbackDialog.hideKeyboard(feedbackDialog.feedbackBinding?.firstView as EditText?)
                        feedbackDialog.hideKeyboard(feedbackDialog.feedbackBinding?.secondView as EditText?)
                        alertDialog.dismiss()
                    }

                    // This runs even after a successful dismiss, and the first flag is false
                    // because this mode does not validate the message.
                    feedbackDialog.setFieldsEnabled(
                        false, validEmail, validConfirmEmail
                    )
                } else {
                    // Length is counted after trimming, so " a " has length 1 and fails.
                    val validMessage = message.length >= 2
                    val validEmail = CustomDialogFeedback.isValidEmail(email) && !email.isEmpty()

                    if (validMessage && validEmail) {
                        feedbackDialog.sendFeedback(
                            message,
                            email
                        )
                        alertDialog.dismiss()
                    }

                    // The third flag is false because this mode has no confirmation check.
                    feedbackDialog.setFieldsEnabled(
                        validMessage, validEmail, false
                    )
                }
            }
            else -> {
                feedbackDialog.hideKeyboard(feedbackDialog.feedbackBinding?.firstView as EditText?)
                feedbackDialog.hideKeyboard(feedbackDialog.feedbackBinding?.secondView as EditText?)
                alertDialog.dismiss()
            }
        }
    }

}
