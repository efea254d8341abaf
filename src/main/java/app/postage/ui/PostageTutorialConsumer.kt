/*
 * Runs when a Unit event arrives on the postage tutorial screen. With action 0 it forwards the
 * share-image information from the activity's launch intent to the share-image dialog through the
 * activity's launcher; any other action copies text to the clipboard through the activity.
 */
package app.postage.ui

import android.content.Intent
import android.view.View
import androidx.core.os.BundleCompat
import com.peldarex.android.core.common.entity.ShareImageInformation
import com.peldarex.android.feature.dialog.postagetutorial.PostageTutorialActivity
import com.peldarex.android.feature.dialog.shareimage.DialogShareImageActivity
import io.reactivex.rxjava3.functions.Consumer

internal class PostageTutorialConsumer(view: View, val activity: PostageTutorialActivity, val action: Int) : Consumer<Unit> {
    override fun accept(t: Unit) {
        if (action == 0) {
            val extras = activity.intent.extras
            val parcelable = if (extras != null) {
                BundleCompat.getParcelable(
                    extras,
                    "share_image_information",
                    ShareImageInformation::class.java
                )
            } else {
                null
            }
            // When the intent has no extras, or they lack this parcelable, nothing is launched and
            // the event is dropped silently.
            if (parcelable != null) {
                val intent = Intent(activity, DialogShareImageActivity::class.java)
                // The same key is used for reading and writing, so the dialog reads it back under
                // "share_image_information".
                intent.putExtra("share_image_information", parcelable)
                activity.activityLauncher.launch(intent)
            }
        } else {
            activity.copyTextToClipboard()
        }
    }
}
