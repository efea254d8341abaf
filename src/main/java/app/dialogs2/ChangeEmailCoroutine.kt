package app.dialogs2

import account.FetchRemoteCoroutine
import com.peldarex.android.ui.dialogs.CustomDialogProfileEmail
import kotlinx.coroutines.withContext

/**
 * The remote change runs on the API's dispatcher. Saving and error handling run on this dialog's
 * dispatcher. A throwable from either step goes to ProfileErrorCoroutine.
 */
internal suspend fun CustomDialogProfileEmail.changeEmailCoroutine(email: String) {
    try {
        val account = withContext(this.emailChangeService!!.dispatcher) {
            FetchRemoteCoroutine(this@changeEmailCoroutine.emailChangeService!!, email)
        }

        withContext(this.emailChangeRepository!!) {
            ProfileEmailSaveCoroutine(this@changeEmailCoroutine, account, null).invokeSuspend(Unit)
        }
    } catch (t: Throwable) {
        withContext(this.emailChangeRepository!!) { ProfileErrorCoroutine(this@changeEmailCoroutine, t, null).invokeSuspend(Unit) }
    }
}
