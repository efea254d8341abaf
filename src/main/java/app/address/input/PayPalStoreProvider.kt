/*
 * Returns the activity's ViewModel store for kinds 0, 2 and 4, and its default creation extras for
 * kinds 1, 3 and any other value. The value is read when invoked.
 */
package app.address.input

import com.peldarex.android.dialog.PayPalAddressInputActivity

internal class PayPalStoreProvider(
    private val activity: PayPalAddressInputActivity,
    private val kind: Int,
) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> activity.viewModelStore
            1 -> activity.defaultViewModelCreationExtras
            2 -> activity.viewModelStore
            3 -> activity.defaultViewModelCreationExtras
            4 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
