/*
 * Clears the stored credential state through Credential Manager for the owner's context, and logs
 * the result's class name to Crashlytics.
 */
package session

import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager
import com.google.firebase.crashlytics.FirebaseCrashlytics

class CredentialStateClearer(private val owner: PingSessionManager) {
    suspend fun run() {
        try {
            val credentialManager = CredentialManager.create(owner.context)

            val result = credentialManager
                .clearCredentialState(ClearCredentialStateRequest())

            // Only the result's class name is logged, and only when clearing did not throw.
            FirebaseCrashlytics.getInstance()
                .log(result::class.java.name)
        } catch (e: Throwable) {
            // Failures while clearing the credential state are ignored.
        }
    }
}
