package app.login

import app.resources5.MessageBroadcasts
import app.util.CommonUtils
import com.peldarex.android.ui.login.ShpLoginForgotPasswordActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Runs on the activity's dispatcher when the reset request fails: the field and button are
 * unlocked again and the error is shown.
 */
class ForgotPasswordErrorHandler(
    val activity: ShpLoginForgotPasswordActivity,
    val throwable: Throwable
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.binding.email.isEnabled = true
        activity.binding.submitButton.setLoading(false)
        MessageBroadcasts.showMessageToast(
            activity,
            CommonUtils.toUserError(activity, throwable).getDisplayMessage(activity)
        )
    }
}
