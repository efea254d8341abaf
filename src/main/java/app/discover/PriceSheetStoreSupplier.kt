/*
 * Gives the host activity's ViewModelStore for kinds 0 and 2, and its default creation extras for
 * any other kind.
 */
package app.discover

import com.peldarex.android.ui.tab.fragment.discover.PriceQuickFilterBottomSheet

class PriceSheetStoreSupplier(
  private val sheet: PriceQuickFilterBottomSheet,
  private val kind: Int
) : Function0<Any?> {

  override fun invoke(): Any? {
    return when (kind) {
      0, 2 -> sheet.requireActivity().viewModelStore
      else -> sheet.requireActivity().defaultViewModelCreationExtras
    }
  }
}
