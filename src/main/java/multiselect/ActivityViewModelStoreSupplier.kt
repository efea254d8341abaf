/*
 * Returns the host activity's ViewModel store when type is 0, and its default creation extras for
 * any other type.
 */
package multiselect

import com.peldarex.android.core.customviews.searchablelistmulti.SearchableMultiListBottomSheet
import kotlin.jvm.internal.Lambda

class ActivityViewModelStoreSupplier(val sheet: SearchableMultiListBottomSheet, val type: Int) : Lambda<Any?>(0), () -> Any? {
  override fun invoke(): Any? = run {
    when(type) {
      0 -> sheet.requireActivity().viewModelStore
      else -> sheet.requireActivity().defaultViewModelCreationExtras
    }
  }
}
