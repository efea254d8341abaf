package app.listeners

import com.peldarex.android.feature.dialog.delivery.zalsaLor.fragment.SelectDataBottomSheet

// Supplies the activity's view model store, its creation extras, or the sheet itself, depending on kind.
class SelectDataProvider(
    val sheet: SelectDataBottomSheet,
    val kind: Int,
) : Function0<Any> {
    /**
     * Kind 0 yields the activity's store, 1 its creation extras, and any other value the sheet
     * itself. requireActivity throws when detached.
     */
    override fun invoke(): Any =
        if (kind != 0) {
            if (kind != 1) {
                sheet
            } else {
                sheet.requireActivity().defaultViewModelCreationExtras
            }
        } else {
            sheet.requireActivity().viewModelStore
        }
}
