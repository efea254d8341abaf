package app.dialogs2

import account.fetchRemoteCoroutine
import com.peldarex.android.ui.dialogs.CustomDialogProfileEmail
import kotlinx.coroutines.withContext

/**
 * The remote change runs on the API's dispatcher. Saving and error handling run on this dialog's
 * dispatcher. A throwable from either step goes to profileErrorCoroutine.
 */
internal suspend fun CustomDialogProfileEmail.changeEmailCoroutine(email: String) {
    try {
        val account = withContext(this.changeAccountDetailsApi.dispatcher) {
            this@changeEmailCoroutine.changeAccountDetailsApi.fetchRemoteCoroutine(email)
        }

        withContext(this.dispatcher) {
            this@changeEmailCoroutine.profileEmailSaveCoroutine(account)
        }
    } catch (t: Throwable) {
        withContext(this.dispatcher) { this@changeEmailCoroutine.profileErrorCoroutine(t) }
    }
}
