/*
 * Builds, by kind, either a PhotoSourceDialog bound to the activity and fragment, or a content Uri
 * for a newly created image file that is shared through FileProvider.
 */
package app.payment.checkout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import app.profile.helper.PhotoSourceDialog
import app.resources5.MessageBroadcasts
import com.peldarex.android.feature.profile.home.EditProfileHomeFragment

class ProfileHomeSupplier(
    private val fragment: EditProfileHomeFragment,
    private val kind: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val activity = fragment.requireActivity()
                return PhotoSourceDialog(activity, fragment)
            }
            else -> {
                val context = (fragment.binding!!.root as ConstraintLayout).context
                // For package a.b the authority is a.b.provider. A provider must be declared under
                // that authority, or getUriForFile throws IllegalArgumentException.
                val authority = "${context.packageName}.provider"
                // A new file is created on each invoke with the binding root's context, so
                // binding!! throws if the view is gone.
                val imageFile = MessageBroadcasts.createImageFile(
                    (fragment.binding!!.root as ConstraintLayout).context
                )
                return FileProvider.getUriForFile(context, authority, imageFile)
            }
        }
    }
}
