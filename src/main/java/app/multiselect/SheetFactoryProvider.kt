/*
 * Returns the host activity's default ViewModel factory. requireActivity throws if the sheet is
 * not attached.
 */
package app.multiselect

import com.peldarex.android.core.customviews.selectmultilist.MultiSelectListBottomSheet

class SheetFactoryProvider(val sheet: MultiSelectListBottomSheet) : () -> Any {

    override fun invoke(): Any =
        sheet.requireActivity().defaultViewModelProviderFactory
}
