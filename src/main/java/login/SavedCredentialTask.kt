package login

import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.GetCredentialException
import com.peldarex.android.ui.login.LoginOrRegisterActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Asks the credential manager for a saved password and hands the answer to the login screen.
 * With none saved, or the picker dismissed, the screen is freed for typing.
 */
class SavedCredentialTask(
    private val activity: LoginOrRegisterActivity,
    private val request: GetCredentialRequest
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val response = activity.credentialManager.getCredential(activity, request)
            LoginOrRegisterActivity.onCredentialResponse(activity, response)
        } catch (e: GetCredentialException) {
            activity.isRequesting = false
            activity.restoreIdleState()
        }
    }
}
