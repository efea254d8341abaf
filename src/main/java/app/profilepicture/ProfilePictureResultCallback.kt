/*
 * Handles activity results for the profile-picture screen, and the kind fixed at construction
 * tells how to read the result. Kind 0 expects an optional Uri and imports it. Kind 1 expects a
 * Boolean and, when true, imports the activity's photoUri. Any other kind ignores the result and
 * starts a coroutine that either logs in to Facebook or loads the Facebook avatar.
 */
package app.profilepicture

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import com.facebook.AccessToken
import com.peldarex.android.profilepicture.ProfilePictureActivity
import kotlinx.coroutines.launch

class ProfilePictureResultCallback<T>(
    private val activity: ProfilePictureActivity,
    private val kind: Int,
) : ActivityResultCallback<T> {
    override fun onActivityResult(result: T) {
        when (kind) {
            // A null Uri imports nothing, and a non-null one is wrapped as a one-element list.
            0 -> (result as Uri?)?.let {
                activity.pictureViewModel.importUris(listOf(it))
            }
            1 -> {
                if (result as Boolean) {
                    activity.pictureViewModel.importUris(
                        listOf(activity.photoUri)
                    )
                }
            }
            else -> {
                activity.lifecycleScope.launch {
                    try {
                        val account = activity.imageLoader.loadAccount()
                        // Login is requested only when the account has Facebook but no current
                        // access token exists. Any exception from loading the account falls back
                        // to loading the avatar directly.
                        if (account.hasFacebook() && AccessToken.getCurrentAccessToken() == null) {
                            activity.loginWithFacebook(activity)
                        } else {
                            activity.loadFacebookAvatar()
                        }
                    } catch (t: Throwable) {
                        activity.loadFacebookAvatar()
                    }
                }
            }
        }
    }
}
