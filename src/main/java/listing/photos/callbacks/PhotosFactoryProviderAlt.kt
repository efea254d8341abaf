/*
 * Returns the host activity's default ViewModel factory, which needs the fragment attached to an
 * activity.
 */
package listing.photos.callbacks

import com.peldarex.android.feature.listing.photos.PhotosFragment

class PhotosFactoryProviderAlt(
  private val fragment: PhotosFragment
) : Function0<Any?> {
  override fun invoke(): Any? = fragment.requireActivity().defaultViewModelProviderFactory
}
