/*
 * Returns the host activity's ViewModel store or default creation extras, picked by a constructor
 * case index.
 */
package listing.photos.callbacks

import com.peldarex.android.feature.listing.photos.PhotosFragment

class PhotosActivityStoreProvider(
  private val fragment: PhotosFragment,
  private val caseIndex: Int
) : Function0<Any?> {
  /**
   * Cases 0, 2 and 4 give the store; every other index gives extras.
   */
  override fun invoke(): Any? = when (caseIndex) {
    1 -> fragment.requireActivity().defaultViewModelCreationExtras
    2 -> fragment.requireActivity().viewModelStore
    3 -> fragment.requireActivity().defaultViewModelCreationExtras
    4 -> fragment.requireActivity().viewModelStore
    0 -> fragment.requireActivity().viewModelStore
    else -> fragment.requireActivity().defaultViewModelCreationExtras
  }
}
