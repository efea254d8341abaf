/*
 * Invoked lazily, it returns the host activity's default ViewModel provider factory; the sheet
 * must be attached.
 */
package multiselect

import com.peldarex.android.core.customviews.searchablelistmulti.SearchableMultiListBottomSheet
import kotlin.jvm.internal.Lambda

class ActivityViewModelFactorySupplier(val sheet: SearchableMultiListBottomSheet) : Lambda<Any?>(0), () -> Any? {
  override fun invoke(): Any? = sheet.requireActivity().defaultViewModelProviderFactory
}
