/*
 * Lazily supplies the host activity's default ViewModel factory; requireActivity throws if the
 * sheet is not attached.
 */
package app.factory

import com.peldarex.android.feature.listing.car.CarBrandAndModelBottomSheet

internal class CarBrandSheetFactoryProvider(
    private val sheet: CarBrandAndModelBottomSheet
) : Function0<Any> {
    override fun invoke(): Any =
        sheet.requireActivity().defaultViewModelProviderFactory
}
