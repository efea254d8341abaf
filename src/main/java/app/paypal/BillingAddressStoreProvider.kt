package app.paypal

import com.peldarex.android.paypal.BillingAddressActivity

/** Provides the activity's ViewModel store or default creation extras. */
internal class BillingAddressStoreProvider(
    private val activity: BillingAddressActivity,
    private val property: Int // 0=viewModelStore, otherwise defaultViewModelCreationExtras
) : () -> Any {
    /**
     * Looked up on each call, so it reflects the activity's current state.
     */
    override fun invoke(): Any {
        return when (property) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
