/*
 * Returns the host activity's ViewModelStore for kinds 0, 2, 4 and 6, and its default creation
 * extras for every other kind.
 */
package app.discover

import com.peldarex.android.ui.tab.fragment.discover.LocationQuickFilterBottomSheet

class LocationSheetStoreSupplier(
  private val sheet: LocationQuickFilterBottomSheet,
  private val kind: Int
) : Function0<Any?> {

  override fun invoke(): Any? {
    return when (kind) {
      0, 2, 4, 6 -> sheet.requireActivity().viewModelStore
      else -> sheet.requireActivity().defaultViewModelCreationExtras
    }
  }
}
