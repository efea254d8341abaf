package app.profile.helper

import android.app.Activity
import app.callbacks.DialogClickListener
import app.resources5.StringResourceIds
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.lang.ref.WeakReference

/**
 * Helper class to show a dialog with two actions: pick a photo from the library
 * or take a new photo.
 *
 * @param activity Activity the dialog is shown in.
 * @param callback callback to notify the caller
 * */
class PhotoSourceDialog(
    activity: Activity,
    callback: LocationPermissionCallbacks
) {
    /**
     * Weak references keep this helper from holding the activity or callback alive; once either is
     * collected, they are not reached from here.
     */
    val activityRef = WeakReference(activity)
    val callbackRef = WeakReference(callback)

    /**
     * Show the dialog with the specific view.
     */
    fun showPhotoSourceDialog() {
        // If the activity has been collected, no dialog is shown.
        val activity = activityRef.get() ?: return

        val options = arrayOf(
            activity.resources.getString(StringResourceIds.pick_from_library),
            activity.resources.getString(StringResourceIds.take_a_photo),
        )

        val materialAlertDialogBuilder = MaterialAlertDialogBuilder(activity)
            .setTitle(activity.resources.getString(StringResourceIds.choose_photos))
            .setItems(options, DialogClickListener(this, 5))

        // Showing a dialog on a finishing activity can fail with a bad window token, so nothing is
        // shown then.
        if (!activity.isFinishing) {
            materialAlertDialogBuilder.show()
        }
    }
}
