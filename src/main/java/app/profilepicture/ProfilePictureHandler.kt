/*
 * Acts as a one-argument function for the profile-picture screen, and its fixed kind decides how
 * the incoming value is read. Kind 0 ignores the value and shows the photo source dialog. Kind 1
 * broadcasts an avatar change and finishes signup. Kind 2 shows the media selection error. Kind 3
 * shows a Drawable as the new avatar. Kind 4 reports a PeldarexError. Any other kind treats the
 * value as a list of FileWrapper and processes each photo.
 */
package app.profilepicture

import reflect.proxy.RxViews
import android.graphics.drawable.Drawable
import android.view.View
import com.peldarex.android.core.common.entity.FileWrapper
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.profilepicture.ProfilePictureActivity
import app.resources10.StringResources
import app.resources5.MessageBroadcasts.broadcastMessage

class ProfilePictureHandler(
    private val activity: ProfilePictureActivity,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> activity.photoSourceDialog.value.showPhotoSourceDialog()
            1 -> {
                broadcastMessage(activity, "user_avatar_changed")
                activity.onboardingScreenRouter.finishSignup(activity, null)
            }
            2 -> {
                RxViews.showMessageDialog(
                    activity,
                    activity.resources.getString(StringResources.Something_went_wrong_media_selection_error)
                )
            }
            3 -> {
                // The value must be a non-null Drawable; null throws NullPointerException, and
                // another type throws ClassCastException.
                val drawable = (value as Drawable?)!!
                with(activity.binding) {
                    // Clears the background, hides the picture view and reveals the avatar view
                    // before the drawable is set, so the new image replaces the placeholder.
                    avatarView.background = null
                    imageProfilePicture.visibility = View.GONE
                    avatarView.visibility = View.VISIBLE
                    activity.onUploadSuccess()
                    avatarView.setImageDrawable(drawable)
                }
                // Marking the source as Camera sends later errors to the plain dialog, and sends
                // the Facebook callback's kind 2 save through uploadAvatar.
                activity.avatarSource = ProfilePictureActivity.AvatarSource.Camera
            }
            4 -> {
                with(value as PeldarexError) {
                    // Errors raised while the avatar came from Facebook use the Facebook error
                    // display; every other source gets a plain message dialog.
                    if (activity.avatarSource == ProfilePictureActivity.AvatarSource.Facebook) {
                        activity.showFacebookError(message)
                    } else {
                        RxViews.showMessageDialog(activity, message)
                    }
                }
            }
            else -> {
                (value as List<FileWrapper>?)!!.forEach {
                    // Photos are processed in list order; a null list throws NullPointerException
                    // and an empty list does nothing.
                    activity.imageViewModel.processImage(it.photoFile)
                }
            }
        }
    }
}
