/*
 * Handles activity results for the profile photo. Kind 0 receives a nullable Uri and any other
 * kind a Boolean flag. Both wrap a single Uri in a list for the photos view model's importUris.
 */
package app.payment.checkout

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import app.galvarix.GalvaRixViewModel
import com.peldarex.android.feature.profile.home.EditProfileHomeFragment

class ProfileHomeImageResultCallback(
    private val fragment: EditProfileHomeFragment,
    private val kind: Int
) : ActivityResultCallback<Any?> {
    override fun onActivityResult(value: Any?) {
        when (kind) {
            0 -> {
                // A null result imports nothing and returns Unit.
                val uri = value as Uri?
                if (uri != null) {
                    val viewModel = fragment.photosViewModel.value as GalvaRixViewModel
                    val fileWrapper = listOf(uri)
                    viewModel.importUris(fileWrapper)
                }
                return Unit
            }
            else -> {
                val saved = value as Boolean
                if (saved) {
                    val viewModel = fragment.photosViewModel.value as GalvaRixViewModel
                    // The result carries only the flag, so the image Uri is read from the
                    // fragment's cameraUri, which must already hold a Uri when the result arrives.
                    val croppedUri = fragment.cameraUri.value as Uri
                    val fileWrapper = listOf(croppedUri)
                    viewModel.importUris(fileWrapper)
                }
                return Unit
            }
        }
    }
}
