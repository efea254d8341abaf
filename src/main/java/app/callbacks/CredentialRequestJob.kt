/*
 * Signs in through the Credential Manager in two stages: it tries the helper's login request first
 * and, if that stage throws GetCredentialException, tries the fallback request. A successful
 * response is handed to the helper on the helper's dispatcher. If both stages fail, it logs and
 * shows the login error.
 */
package app.callbacks

import android.app.Activity
import androidx.credentials.CredentialManager
import androidx.credentials.exceptions.GetCredentialException
import kotlinx.coroutines.withContext

internal class CredentialRequestJob(
    private val helper: GoogleSignInHelper,
    private val credentialManager: CredentialManager,
    private val activity: Activity,
) {
    suspend operator fun invoke() {
        try {
            // An exception here or inside the response handler is caught without effect, so
            // control falls through to the fallback attempt.
            val result = credentialManager.getCredential(activity, helper.loginRequest)
            try {
                withContext(helper.dispatcher) { helper.handleCredentialResponse(result) }
                return
            } catch (e: GetCredentialException) {
            }
        } catch (e: GetCredentialException) {
        }
        // Reached only when the first attempt did not return.
        try {
            val result = credentialManager.getCredential(activity, helper.fallbackRequest)
            try {
                withContext(helper.dispatcher) { helper.handleCredentialResponse(result) }
                return
            } catch (e: GetCredentialException) {
            }
        } catch (e: GetCredentialException) {
        }
        // Runs only when both attempts threw, because each success returns early.
        helper.logger.logProductType()
        withContext(helper.dispatcher) { helper.showLoginError() }
    }
}
