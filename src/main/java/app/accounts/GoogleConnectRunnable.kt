/*
 * Runnable whose type picks one action on the Google connect screen. Type 0 starts a credential
 * request, 1 and 2 show or hide contentLayout, and 3 or any other value clears isConnecting.
 */
package app.accounts

import android.view.View
import androidx.credentials.CredentialManager
import com.peldarex.android.ui.ShpConnectGoogleAccountActivity
import kotlinx.coroutines.launch

class GoogleConnectRunnable(
    val activity: ShpConnectGoogleAccountActivity,
    val type: Int
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                try {
                    val googleSignInHelper = activity.googleSignInManager
                    val credentialManager = CredentialManager.create(activity)
                    // The request runs asynchronously in the helper's scope. Only failures while
                    // creating the manager or launching reach the catch below, not errors inside
                    // requestCredential.
                    googleSignInHelper.coroutineScope.launch {
                        googleSignInHelper.requestCredential(credentialManager, activity)
                    }
                } catch (e: Exception) {
                    activity.errorHandler.handle()
                }
            }
            1 -> {
                activity.binding.contentLayout.setVisibility(View.VISIBLE)
            }
            2 -> {
                activity.binding.contentLayout.setVisibility(View.GONE)
            }
            3 -> {
                activity.isConnecting = false
            }
            else -> {
                // Unknown types act like type 3.
                activity.isConnecting = false
            }
        }
    }

}
