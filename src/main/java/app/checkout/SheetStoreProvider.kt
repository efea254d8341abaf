/*
 * Type 0 returns the `ViewModel` store of the voucher sheet's host activity, and any other type
 * its default creation extras. This scopes the sheet's view models to the activity.
 */
package app.checkout

import com.peldarex.android.feature.buynow.checkout.VoucherBottomSheet

class SheetStoreProvider(
    val sheet: VoucherBottomSheet,
    val type: Int
) : Function0<Any> {
    override fun invoke(): Any {
        return when (this.type) {
            0 -> this.sheet.requireActivity().viewModelStore
            else -> this.sheet.requireActivity().defaultViewModelCreationExtras
        }
    }
}
