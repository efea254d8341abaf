package com.peldarex.android.ui.login

import android.app.Activity
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.peldarex.android.R

/**
 * Google sign-in through the Google Sign-In client: [signIn] opens Google's account picker, and
 * [onActivityResult] hands the picked account's id token and server auth code to [listener], or
 * reports a cancelled or failed sign-in.
 */
class GoogleSignInHelper(activity: Activity, private val listener: Listener) {

    interface Listener {
        fun onCancel()
        fun onTokenReceived(tokenId: String, serverToken: String)
    }

    private val client: GoogleSignInClient = GoogleSignIn.getClient(
        activity,
        activity.getString(R.string.default_web_client_id).let { clientId ->
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(clientId)
                .requestServerAuthCode(clientId)
                .requestEmail()
                .build()
        }
    )

    fun signIn(activity: Activity) {
        activity.startActivityForResult(client.signInIntent, REQUEST_CODE_SIGN_IN)
    }

    /** Only the result of [signIn] is read; other requests are ignored. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != REQUEST_CODE_SIGN_IN) return
        try {
            val account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)
            listener.onTokenReceived(account.idToken.orEmpty(), account.serverAuthCode.orEmpty())
        } catch (e: ApiException) {
            listener.onCancel()
        }
    }

    private companion object {
        const val REQUEST_CODE_SIGN_IN = 9001
    }
}
