/*
 * Loads the account through the session manager and passes it to trackAccountLogin on the
 * activity's dispatcher. Any throwable, even one from tracking, calls accountLoadError without the
 * error.
 */
package app.login

import com.peldarex.android.ui.login.ChangePasswordActivity
import kotlinx.coroutines.withContext

internal suspend fun ChangePasswordActivity.loadAccountContinuation() {
    try {
        val account = sessionManager.loadAccount()
        withContext(dispatcher) {
            trackAccountLogin(account)
        }
    } catch (e: Throwable) {
        withContext(dispatcher) {
            accountLoadError()
        }
    }
}
