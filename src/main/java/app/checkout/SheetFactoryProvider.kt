/*
 * Returns the default `ViewModel` factory of the voucher sheet's host activity. `requireActivity`
 * throws if the sheet is not attached.
 */
package app.checkout

import com.peldarex.android.feature.buynow.checkout.VoucherBottomSheet

class SheetFactoryProvider(
    val sheet: VoucherBottomSheet
) : Function0<Any> {
    override fun invoke(): Any {
        return this.sheet.requireActivity().defaultViewModelProviderFactory
    }
}
