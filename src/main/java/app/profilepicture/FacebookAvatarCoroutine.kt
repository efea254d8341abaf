/*
 * Builds a coroutine body that shows the Facebook avatar when both a current access token and a
 * Facebook-linked account exist, and records Facebook as the avatar source. Every other outcome
 * shows a Facebook error with an empty message, including a failed load or any thrown error.
 */
package app.profilepicture

import android.view.View
import com.facebook.AccessToken
import com.peldarex.android.profilepicture.ProfilePictureActivity
import com.peldarex.android.profilepicture.ProfilePictureActivity.AvatarSource
import kotlinx.coroutines.CoroutineScope

internal fun ProfilePictureActivity.facebookAvatar(): suspend CoroutineScope.() -> Unit = avatar@{
    val account = try {
        imageLoader.loadAccount()
    } catch (e: Throwable) {
        showFacebookError("")
        return@avatar
    }

    try {
        if (AccessToken.getCurrentAccessToken() != null && account.hasFacebook()) {
            binding.linkFacebook.visibility = View.VISIBLE
            binding.progressView.visibility = View.GONE
            onUploadSuccess()
            avatarSource = AvatarSource.Facebook
            // The token is read again here, and the safe call leaves profileId null if it is gone.
            binding.imageProfilePicture.profileId = AccessToken.getCurrentAccessToken()?.userId
        } else {
            showFacebookError("")
        }
    } catch (ignore: Throwable) {
        showFacebookError("")
    }
}
