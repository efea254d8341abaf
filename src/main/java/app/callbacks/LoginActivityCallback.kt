package app.callbacks

import androidx.fragment.app.FragmentActivity

/**
 * What the Google sign-in helper calls back on the screen it signs in for.
 */
interface LoginActivityCallback {
    fun onGoogleTokenReceived(tokenId: String)

    /** The sign-in failed; the screen goes back to its login form. */
    fun onLoginFlowReset()

    fun onSignInCancelled()

    fun getHostActivity(): FragmentActivity
}
