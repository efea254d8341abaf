/*
 * Lazily returns from the sheet's host activity its ViewModelStore for kind 0 and its default
 * CreationExtras for any other kind; it throws if the sheet is not yet attached.
 */
package app.factory

import com.peldarex.android.feature.listing.car.CarBrandAndModelBottomSheet

internal class CarBrandSheetStoreProvider(
    private val sheet: CarBrandAndModelBottomSheet,
    private val kind: Int
) : Function0<Any> {
    override fun invoke(): Any =
        when (kind) {
            0 -> sheet.requireActivity().viewModelStore
            else -> sheet.requireActivity().defaultViewModelCreationExtras
        }

}
