/*
 * Supplies a view-model object of the payment success activity on each call: kind 0 gives its
 * ViewModelStore, and any other kind gives its default creation extras.
 */
package app.paymentsuccess.ui

import com.peldarex.android.feature.buynow.paymentsuccess.PaymentSuccessActivity

class ActivityStoreProvider(
    private val activity: PaymentSuccessActivity,
    private val kind: Int,
) : () -> Any {
    override fun invoke() =
        when (kind) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
}
