/*
 * Runs the forgot-password request by calling ApiCallOneString with the email on the repository's
 * dispatcher. The result goes to ForgotPasswordResultHandler, and any exception goes to
 * ForgotPasswordErrorHandler; both run in the activity's eventTracker context.
 */
package app.login

import account.ApiCallOneString
import com.peldarex.android.ui.login.ShpLoginForgotPasswordActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class ForgotPasswordCoroutine(
    val activity: ShpLoginForgotPasswordActivity,
    val email: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val repository = activity.peldarexRepository
            val result = withContext(repository.dispatcher) { repository.ApiCallOneString(email) }
            withContext(activity.eventTracker, ForgotPasswordResultHandler(activity, result))
        } catch (throwable: Throwable) {
            withContext(activity.eventTracker, ForgotPasswordErrorHandler(activity, throwable))
        }
    }
}
