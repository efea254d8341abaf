/*
 * Builds one of three objects for the profile-picture activity, chosen by kind: the screen's view
 * binding, a photo source dialog, or a content URI for the camera photo file. Callers receive the
 * result typed as Any and must cast it to the type their kind produces. The binding path inflates
 * the layout and looks up fourteen child views in a fixed order. It returns the binding as soon as
 * the last lookup succeeds. If any lookup fails it throws instead, naming the first view that was
 * not found.
 */
package app.profilepicture

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.viewbinding.ViewBindings
import com.facebook.login.widget.ProfilePictureView
import com.peldarex.android.profilepicture.ProfilePictureActivity
import com.peldarex.android.ui.customviews.CircularImageView
import databinding.ActivityProfilePictureBinding
import app.profile.helper.PhotoSourceDialog
import app.resources10.Layout2
import app.resources10.ViewIds
import utils.cameraPhotoFile

/**
 * Keeps only the activity and a kind selector, and each invoke call builds its result afresh, so
 * nothing is cached between calls.
 */
class ProfilePictureProvider(
    private val activity: ProfilePictureActivity,
    private val kind: Int,
) : () -> Any {
    /**
     * Kind 0 gives the binding and kind 1 the dialog. Every other value, negative ones included,
     * falls through to the URI branch, so an unexpected kind yields a URI rather than an error.
     * That branch needs a FileProvider declared with authority applicationId plus ".provider"
     * whose paths cover the camera file; otherwise getUriForFile throws IllegalArgumentException.
     */
    override fun invoke(): Any =
        when (kind) {
            // The lookups nest, so each runs only after the previous one found its view. A
            // successful innermost level leaves invoke through a non-local return out of the
            // inline let lambdas, so the throw at the end runs only when a view is missing.
            // Example: avatarHolder and avatarSubtitle are found but avatarTitle is not. The
            // avatarTitle level yields null, and its elvis supplies ViewIds.avatarTitle. The two
            // outer lets return that non-null Int, so their own elvis operators pass it through
            // untouched, and the message names the avatarTitle resource.
            0 -> {
                // Inflating with a null parent and attachToRoot false leaves the root detached, so
                // the layout's root-level layout_ attributes are not resolved against any parent.
                // The variable holds that root view, which must be a ScrollView; otherwise the
                // cast when the binding is built throws ClassCastException.
                val layoutInflater = activity.layoutInflater.inflate(Layout2.activity_profile_picture, null, false)
                // Each level yields the id of the first missing view, reported below.
                val id = ViewIds.avatarHolder
                (ViewBindings.findChildViewById<FrameLayout>(layoutInflater, id)
                    ?.let { avatarHolder ->
                        val id = ViewIds.avatarSubtitle
                        (ViewBindings.findChildViewById<TextView>(layoutInflater, id)
                            ?.let { avatarSubtitle ->
                                val id = ViewIds.avatarTitle
                                (ViewBindings.findChildViewById<TextView>(layoutInflater, id)
                                    ?.let { avatarTitle ->
                                        val id = ViewIds.buttonNotNow
                                        (ViewBindings.findChildViewById<TextView>(layoutInflater, id)
                                            ?.let { buttonNotNow ->
                                                val id = ViewIds.cameraAvatar
                                                (ViewBindings.findChildViewById<CircularImageView>(layoutInflater, id)
                                                    ?.let { cameraAvatar ->
                                                        val id = ViewIds.closeButton
                                                        (ViewBindings.findChildViewById<ImageView>(layoutInflater, id)
                                                            ?.let { closeButton ->
                                                                val id = ViewIds.emptySpace
                                                                (ViewBindings.findChildViewById<View>(layoutInflater, id)
                                                                    ?.let { emptySpace ->
                                                                        val id = ViewIds.errorSubtitle
                                                                        (ViewBindings.findChildViewById<TextView>(layoutInflater, id)
                                                                            ?.let { errorSubtitle ->
                                                                                val id = ViewIds.facebookAvatar
                                                                                (ViewBindings.findChildViewById<ProfilePictureView>(layoutInflater, id)
                                                                                    ?.let { facebookAvatar ->
                                                                                        val id = ViewIds.facebookAvatarHolder
                                                                                        (ViewBindings.findChildViewById<FrameLayout>(layoutInflater, id)
                                                                                            ?.let { facebookAvatarHolder ->
                                                                                                val id = ViewIds.facebookButton
                                                                                                (ViewBindings.findChildViewById<LinearLayout>(layoutInflater, id)
                                                                                                    ?.let { facebookButton ->
                                                                                                        val id = ViewIds.facebookButtonText
                                                                                                        // A missing facebookButtonText stops the chain like
                                                                                                        // any other level. The elvis at this level has no
                                                                                                        // parentheses, yet it still applies to the whole let
                                                                                                        // expression and yields this level's id.
                                                                                                        ViewBindings.findChildViewById<TextView>(layoutInflater, id)
                                                                                                            ?.let {
                                                                                                                // Reaching this point means the first twelve lookups
                                                                                                                // succeeded; saveButton and then subtitleHolder are
                                                                                                                // the last two checks before the binding is built
                                                                                                                // from the root and thirteen of the found children.
                                                                                                                val id = ViewIds.saveButton
                                                                                                                (ViewBindings.findChildViewById<Button>(layoutInflater, id)
                                                                                                                    ?.let { saveButton ->
                                                                                                                        val id = ViewIds.subtitleHolder
                                                                                                                        (ViewBindings.findChildViewById<FrameLayout>(layoutInflater, id)
                                                                                                                            ?.let { subtitleHolder ->
                                                                                                                                return ActivityProfilePictureBinding(
                                                                                                                                    layoutInflater as ScrollView,
                                                                                                                                    avatarHolder,
                                                                                                                                    avatarSubtitle,
                                                                                                                                    avatarTitle,
                                                                                                                                    buttonNotNow,
                                                                                                                                    cameraAvatar,
                                                                                                                                    closeButton,
                                                                                                                                    emptySpace,
                                                                                                                                    errorSubtitle,
                                                                                                                                    facebookAvatar,
                                                                                                                                    facebookAvatarHolder,
                                                                                                                                    facebookButton,
                                                                                                                                    saveButton,
                                                                                                                                    subtitleHolder
                                                                                                                                )
                                                                                                                            }
                                                                                                                            ?: id)
                                                                                                                    }
                                                                                                                    ?: id)
                                                                                                            }
                                                                                                            ?: id
                                                                                                    }
                                                                                                    ?: id)
                                                                                            }
                                                                                            ?: id)
                                                                                    }
                                                                                    ?: id)
                                                                            }
                                                                            ?: id)
                                                                    }
                                                                    ?: id)
                                                            }
                                                            ?: id)
                                                    }
                                                    ?: id)
                                            }
                                            ?: id)
                                    }
                                    ?: id)
                            }
                            ?: id)
                    }
                    ?: id).let { id ->
                    throw NullPointerException("Missing required view with ID: ${layoutInflater.resources.getResourceName(id)}")
                }
            }
            // Creates a new dialog on every call, with the activity in both argument positions;
            // ProfilePictureHandler shows one through activity.photoSourceDialog.value.
            1 -> PhotoSourceDialog(activity, activity)
            else -> FileProvider.getUriForFile(
                activity,
                activity.applicationId + ".provider",
                cameraPhotoFile(activity)
            )
        }
}
