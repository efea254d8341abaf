/*
 * Lazily returns either the ViewModelStore or the default creation extras of the discover
 * fragment's host activity, choosing between them by a type code fixed at construction.
 */
package app.discover

import com.peldarex.android.ui.tab.fragment.discover.ShpDiscoverFragment
import kotlin.jvm.internal.Lambda

class DiscoverFragmentStoreSupplier(
    val fragment: ShpDiscoverFragment,
    val type: Int
) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        // Even codes from 0 to 8 give the store and odd codes give the extras. Anything outside
        // 0..8 falls to else and gives the extras, so 4 yields the store while 9 and -1 yield the
        // extras.
        return when (type) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            2 -> fragment.requireActivity().viewModelStore
            3 -> fragment.requireActivity().defaultViewModelCreationExtras
            4 -> fragment.requireActivity().viewModelStore
            5 -> fragment.requireActivity().defaultViewModelCreationExtras
            6 -> fragment.requireActivity().viewModelStore
            7 -> fragment.requireActivity().defaultViewModelCreationExtras
            8 -> fragment.requireActivity().viewModelStore
            else -> fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}
