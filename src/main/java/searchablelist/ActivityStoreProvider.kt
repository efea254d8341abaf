/*
 * Returns the activity's ViewModelStore when mode is 0 and its default creation extras for any
 * other mode; requireActivity throws if the sheet is not attached.
 */
package searchablelist

import com.peldarex.android.core.customviews.searchablelist.SearchableListBottomSheet

class ActivityStoreProvider(
    private val sheet: SearchableListBottomSheet,
    private val mode: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (mode) {
            0 -> {
                sheet.requireActivity().viewModelStore
            }
            else -> sheet.requireActivity().defaultViewModelCreationExtras
        }
    }
}
