/*
 * Builds a coroutine body that routes by the loaded account: login when a Facebook-linked account
 * has no current access token, avatar loading when it has one, and the connect flow otherwise.
 */
package app.profilepicture

import com.facebook.AccessToken
import com.peldarex.android.profilepicture.ProfilePictureActivity
import kotlinx.coroutines.CoroutineScope

internal fun ProfilePictureActivity.accountCheck(): suspend CoroutineScope.() -> Unit = check@{
    val account = try {
        imageLoader.loadAccount()
    } catch (t: Throwable) {
        // A failed load is treated like a missing account.
        null
    }
    if (account == null) {
        startFacebookConnect(this@accountCheck)
        return@check
    }

    try {
        if (account.hasFacebook() && AccessToken.getCurrentAccessToken() == null) {
            loginWithFacebook(this@accountCheck)
        } else if (account.hasFacebook()) {
            loadFacebookAvatar()
        } else {
            startFacebookConnect(this@accountCheck)
        }
    } catch (ignore: Throwable) {
        // Any error in the branches also falls back to the connect flow.
        startFacebookConnect(this@accountCheck)
    }
}
