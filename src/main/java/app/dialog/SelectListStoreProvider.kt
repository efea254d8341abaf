/*
 * Lazily returns from the sheet's host activity its ViewModelStore for kind 0 and its default
 * CreationExtras for any other kind; it throws before the sheet is attached.
 */
package app.dialog

import com.peldarex.android.core.customviews.selectlist.SelectListBottomSheet

internal class SelectListStoreProvider(
    private val sheet: SelectListBottomSheet,
    private val kind: Int
) : Function0<Any> {
    override fun invoke(): Any =
        when (kind) {
            0 -> sheet.requireActivity().viewModelStore
            else -> sheet.requireActivity().defaultViewModelCreationExtras
        }

}
