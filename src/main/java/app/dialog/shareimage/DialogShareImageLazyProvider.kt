/*
 * Builds, on demand, one of several objects the share-image activity needs, picked by index. Index
 * 0 inflates the layout and binds its views. Index 1 creates the photo-source dialog, passing the
 * activity as both arguments. Index 2 makes a content URI for a new image file through
 * FileProvider. Any other index reads the ShareImageInformation parcel from the launching intent.
 * Every result is returned as Any?, so callers must cast it.
 */
package app.dialog.shareimage

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.core.content.IntentCompat
import androidx.viewbinding.ViewBindings
import app.profile.helper.PhotoSourceDialog
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.binding3.ShareImageBinding
import app.resources5.MessageBroadcasts as ImageFiles
import com.peldarex.android.core.common.entity.ShareImageInformation
import com.peldarex.android.feature.dialog.shareimage.DialogShareImageActivity

class DialogShareImageLazyProvider(private val activity: DialogShareImageActivity, private val index: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (index) {
            0 -> {
                // The layout is inflated without a parent and the binding casts its root to
                // FrameLayout, so the layout's root must be a FrameLayout.
                val view = activity.layoutInflater.inflate(LayoutIds.activity_dialog_share_image, null, false)
                // Every required child view must exist; the first missing one is reported by its resource name
                var id = ViewIds.cancelBtn
                val cancelBtn = ViewBindings.findChildViewById<FrameLayout>(view, id)
                if (cancelBtn != null) {
                    id = ViewIds.cancelBtnTitle
                    // cancelBtnTitle and progressBar are only checked for presence; the binding
                    // does not keep them.
                    if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                        id = ViewIds.image
                        val image = ViewBindings.findChildViewById<ImageView>(view, id)
                        if (image != null) {
                            id = ViewIds.progressBar
                            if (ViewBindings.findChildViewById<ProgressBar>(view, id) != null) {
                                id = ViewIds.progressBarFailed
                                val progressBarFailed = ViewBindings.findChildViewById<View>(view, id)
                                if (progressBarFailed != null) {
                                    id = ViewIds.progressTitle
                                    val progressTitle = ViewBindings.findChildViewById<TextView>(view, id)
                                    if (progressTitle != null) {
                                        id = ViewIds.retryBtn
                                        val retryBtn = ViewBindings.findChildViewById<ImageView>(view, id)
                                        if (retryBtn != null) {
                                            return ShareImageBinding(view as FrameLayout, cancelBtn, image, progressBarFailed, progressTitle, retryBtn)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The nesting leaves id at the failed lookup: if cancelBtn and cancelBtnTitle
                // exist but image does not, id is still ViewIds.image here.
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            1 -> PhotoSourceDialog(activity, activity)
            // The authority is the package name plus ".provider" and must match a declared
            // FileProvider, or getUriForFile throws; the URI points at the file createImageFile
            // returns.
            2 -> FileProvider.getUriForFile(activity, activity.packageName + ".provider", ImageFiles.createImageFile(activity))
            else -> IntentCompat.getParcelableExtra(activity.intent, "share_image_information", ShareImageInformation::class.java)
        }
    }
}
