/*
 * Reacts to Facebook login and to Rx events for the profile-picture screen. A successful login
 * loads the Facebook avatar, while cancel and error bring no action. As an Rx consumer, the kind
 * fixed at construction picks the step. Kind 1 saves the avatar, kind 2 uploads according to where
 * the current avatar came from, and any other kind finishes signup. The single-argument
 * constructor sets kind 0, so its accept always finishes signup.
 */
package app.profilepicture

import android.view.View
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.peldarex.android.profilepicture.ProfilePictureActivity
import io.reactivex.rxjava3.functions.Consumer

class ProfilePictureFacebookCallback : FacebookCallback<LoginResult>, Consumer<Any> {
    private val kind: Int
    private val activity: ProfilePictureActivity

    constructor(view: View, activity: ProfilePictureActivity, kind: Int) {
        this.kind = kind
        this.activity = activity
    }

    constructor(activity: ProfilePictureActivity) {
        kind = 0
        this.activity = activity
    }

    override fun accept(value: Any) {
        when (kind) {
            1 -> {
                val profileViewModel = activity.imageViewModel
                // Kind 1 saves with uploadMode 0 and the avatar's measured width, which stays 0
                // until a layout pass has run.
                profileViewModel.uploadMode = 0
                profileViewModel.maxSize = activity.binding.avatarView.measuredWidth
                activity.imageViewModel.upload()
            }
            // A Camera source goes through uploadAvatar, a Facebook source sets upload mode 2
            // before calling upload, and any other source does nothing.
            2 -> when (activity.avatarSource) {
                ProfilePictureActivity.AvatarSource.Camera -> activity.imageViewModel.uploadAvatar()
                ProfilePictureActivity.AvatarSource.Facebook -> {
                    activity.imageViewModel.uploadMode = 2
                    activity.imageViewModel.upload()
                }
                else -> {}
            }
            else -> activity.onboardingScreenRouter.finishSignup(activity, null)
        }
    }

    override fun onCancel() {
    }

    override fun onError(error: FacebookException) {
    }

    override fun onSuccess(result: LoginResult) {
        // Login success is the only callback here that acts; it hands off to the activity to fetch
        // the avatar.
        activity.loadFacebookAvatar()
    }
}
