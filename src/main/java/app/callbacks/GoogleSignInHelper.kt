/*
 * Turns a Credential Manager response into a Google ID token and passes it to the current
 * activity, or reports a login error. The activity field is shared state that callers set and
 * clear. While it is null, token and reset callbacks are skipped, but toasts still show. The
 * dispatcher and both credential requests are exposed for the job that drives the sign-in.
 */
package app.callbacks

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import app.account.SessionManager2
import app.billing.ProductDetailsRequest
import app.resources10.StringResources
import app.resources5.MessageBroadcasts
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import session.PingSessionManager

class GoogleSignInHelper(
    private val context: Context,
    val dispatcher: CoroutineDispatcher,
    val identityManager: PingSessionManager,
    val session: SessionManager2,
    val coroutineScope: CoroutineScope,
    val loginRequest: GetCredentialRequest,
    val fallbackRequest: GetCredentialRequest,
) {
    // Log tag is prefixed and capped in length.
    val logger = ProductDetailsRequest(
        GoogleSignInHelper::class.java.simpleName.let { simpleName ->
            if (simpleName.length > 26) "shp_" + simpleName.substring(0, 25) else "shp_$simpleName"
        }
    )
    /**
     * While null, token and error callbacks are dropped. When set, it must implement LoginActivityCallback
     * or the casts below throw.
     */
    var activity: AppCompatActivity? = null

    /**
     * Has three outcomes: a non-empty token goes to the activity, an empty token logs the session
     * out, and a wrong credential type or a parse failure shows the login error.
     */
    internal fun handleCredentialResponse(response: GetCredentialResponse) {
        val credential = response.credential
        // Only a custom credential of the Google ID token type is parsed. Any other credential is
        // treated as an error.
        if (credential is CustomCredential &&
            credential.type == "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL"
        ) {
            try {
                val idToken = GoogleIdTokenCredential.createFrom(credential.data).idToken
                // An empty token shows the same toast as an error, but then clears the stored
                // token ID and logs out instead of resetting the login flow.
                if (idToken.length > 0) {
                    // Reading the field into a local lets the null check and the cast use the same
                    // reference.
                    val act = activity
                    if (act != null) {
                        (act as LoginActivityCallback).onGoogleTokenReceived(idToken)
                    }
                } else {
                    MessageBroadcasts.showToast(context, StringResources.google_login_error)
                    identityManager.loginJobHolder.tokenId = null
                    session.onLoggedOut(false)
                }
            } catch (e: GoogleIdTokenParsingException) {
                // Logs a fixed message only, so token contents never reach the log.
                ProductDetailsRequest.logSafely("Received an invalid google id token response")
                showLoginError()
            }
        } else {
            FirebaseCrashlytics.getInstance().log("Unexpected type of credential")
            showLoginError()
        }
    }

    /**
     * Callable from outside, as the credential job does after both attempts fail. It toasts first
     * and then resets the activity's flow if one is attached.
     */
    fun showLoginError() {
        MessageBroadcasts.showToast(context, StringResources.google_login_error)
        val act = activity
        if (act != null) {
            (act as LoginActivityCallback).onLoginFlowReset()
        }
    }
}
