/*
 * Returns the activity's default ViewModelProvider factory; requireActivity throws when the sheet
 * is not attached.
 */
package searchablelist

import com.peldarex.android.core.customviews.searchablelist.SearchableListBottomSheet

class ViewModelFactoryProvider(
    private val sheet: SearchableListBottomSheet):() -> Any{
    override fun invoke() =
        sheet.requireActivity().defaultViewModelProviderFactory
}
