/*
 * Sends the given token, together with the token taken from the activity's intent, to the password
 * update call on the repository dispatcher. The boolean outcome goes to
 * passwordChangedContinuation on the activity's dispatcher, and any throwable goes to
 * verifyPasswordChangeError.
 */
package app.login

import account.ApiCallPasswordUpdate
import com.peldarex.android.ui.login.ChangePasswordActivity
import kotlinx.coroutines.withContext

internal suspend fun ChangePasswordActivity.verifyPasswordChangeContinuation(token: String) {
    try {
        val passwordChanged =
            withContext(peldarexRepository.dispatcher) {
                peldarexRepository.ApiCallPasswordUpdate(token, ChangePasswordActivity.getTokenFromIntent(intent))
            }

        withContext(dispatcher) {
            passwordChangedContinuation(passwordChanged)
        }
    } catch (e: Throwable) {
        withContext(dispatcher) {
            verifyPasswordChangeError(e)
        }
    }
}
