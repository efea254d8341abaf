package app.login

import androidx.credentials.CreatePasswordRequest
import androidx.credentials.exceptions.CreateCredentialException
import reflect.proxy.RxViews
import com.peldarex.android.ui.login.LoginOrRegisterActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Asks the credential manager to save a password. Only a CreateCredentialException is reported to
 * the screen's logger; any other exception propagates to the scope.
 */
class CreatePasswordCredentialJob(
    val activity: LoginOrRegisterActivity,
    val request: CreatePasswordRequest
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            activity.credentialManager.createCredential(activity, request)
            RxViews.showCredentialError(activity)
        } catch (exception: CreateCredentialException) {
            activity.exceptionLogger.reportError()
        }
    }
}
