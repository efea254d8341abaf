package app.login

import androidx.appcompat.app.AlertDialog
import app.callbacks.DialogClickListener
import com.peldarex.android.R
import com.peldarex.android.ui.login.ShpLoginForgotPasswordActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Runs on the activity's dispatcher once the reset request is sent: tells the user to look for the
 * reset mail; confirming closes the screen.
 */
class ForgotPasswordResultHandler(
    val activity: ShpLoginForgotPasswordActivity,
    val result: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.binding.submitButton.setLoading(false)
        if (result) {
            AlertDialog.Builder(activity)
                .setTitle(R.string.popup_password_reset_title)
                .setMessage(R.string.popup_password_verification_forgot_message)
                .setCancelable(false)
                .setPositiveButton(R.string.OK, DialogClickListener(activity, 20))
                .show()
        }
    }
}
