/*
 * Returns, when invoked, the activity's ViewModel store for property 0 or its default creation
 * extras for any other value, typed only as Any.
 */
package app.paypal

import com.peldarex.android.paypal.BillingAddressEditActivity

internal class BillingAddressEditStoreProvider(
    private val activity: BillingAddressEditActivity,
    private val property: Int // 0=viewModelStore, otherwise defaultViewModelCreationExtras
) : () -> Any {
    override fun invoke(): Any {
        return when (property) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
