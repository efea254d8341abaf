/*
 * Passes the image from a picker result to the view model as a one-element list.
 */
package app.dialog.shareimage

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import com.peldarex.android.feature.dialog.shareimage.DialogShareImageActivity

class ShareImageResultCallback(private val activity: DialogShareImageActivity, private val index: Int) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        if (index != 0) {
            val success = result as Boolean
            if (success) {
                // Runs only when the Boolean result is true; cameraUri must already hold a Uri, or
                // the cast fails.
                activity.viewModel.importUris(listOf(activity.cameraUri.value as Uri))
            }
        } else {
            // Index 0 receives a nullable Uri; a null result imports nothing.
            val uri = result as Uri?
            if (uri != null) {
                activity.viewModel.importUris(listOf(uri))
            }
        }
    }
}
