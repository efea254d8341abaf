/*
 * Sends the old and new password through the repository on its own dispatcher, then gives the
 * result to changePasswordResult on the activity's dispatcher. A throwable from either step goes
 * to changePasswordError instead.
 */
package app.login

import account.ApiCallTwoStrings
import com.peldarex.android.ui.login.ChangePasswordActivity
import kotlinx.coroutines.withContext

internal suspend fun ChangePasswordActivity.changePasswordSubmit(
    editTextOld: String,
    editTextNew: String
) {
    try {
        val passwordChanged =
            withContext(peldarexRepository.dispatcher) {
                peldarexRepository.ApiCallTwoStrings(editTextOld, editTextNew)
            }
        withContext(dispatcher) {
            changePasswordResult(passwordChanged)
        }
    } catch (e: Throwable) {
        withContext(dispatcher) {
            changePasswordError(e)
        }
    }
}
