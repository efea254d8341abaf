/*
 * Lazily gives the sort bottom sheet either its host activity's ViewModelStore or its default
 * creation extras, chosen by a type code.
 */
package app.discover

import com.peldarex.android.ui.tab.fragment.discover.DiscoverSortBottomSheet
import kotlin.jvm.internal.Lambda

class DiscoverSortStoreSupplier(
    val sheet: DiscoverSortBottomSheet,
    val type: Int
) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        // Codes 0 and 2 give the store, and 1 and every other value give the extras, so 3 yields
        // the extras.
        return when (type) {
            0 -> sheet.requireActivity().viewModelStore
            1 -> sheet.requireActivity().defaultViewModelCreationExtras
            2 -> sheet.requireActivity().viewModelStore
            else -> sheet.requireActivity().defaultViewModelCreationExtras
        }
    }
}
