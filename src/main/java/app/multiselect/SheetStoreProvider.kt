package app.multiselect

import com.peldarex.android.core.customviews.selectmultilist.MultiSelectListBottomSheet

/**
 * Mode 0 returns the host activity's ViewModelStore, so view models are scoped to the activity.
 * Any other mode returns the activity's default creation extras.
 */
class SheetStoreProvider(val sheet: MultiSelectListBottomSheet, val mode: Int) : () -> Any {

    override fun invoke(): Any {
        return when (mode) {
            0 -> sheet.requireActivity().viewModelStore
            else -> sheet.requireActivity().defaultViewModelCreationExtras
        }
    }
}
