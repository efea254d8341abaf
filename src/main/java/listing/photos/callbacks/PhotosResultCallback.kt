/*
 * Feeds an activity result into the photos ViewModel as URIs, with the constructor case index
 * telling which result shape to expect.
 */
package listing.photos.callbacks

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import com.peldarex.android.feature.listing.photos.PhotosFragment

class PhotosResultCallback<T>(
  private val fragment: PhotosFragment,
  private val caseIndex: Int
) : ActivityResultCallback<T> {
  override fun onActivityResult(value: T) {
    // The index must match the launcher's result type, or a cast throws; null, empty or false
    // results import nothing.
    when (caseIndex) {
      0 -> {
        val arg = value as Uri?
        if (arg != null) {
          fragment.photosViewModel.importUris(listOf(arg))
        }
      }
      1 -> {
        val arg = value as List<*>
        if (!arg.isEmpty()) {
          fragment.photosViewModel.importUris(arg as List<Uri>)
        }
      }
      else -> {
        val arg = value as Boolean
        if (arg) {
          fragment.photosViewModel.importUris(listOf(fragment.photoUri))
        }
      }
    }
  }
}
