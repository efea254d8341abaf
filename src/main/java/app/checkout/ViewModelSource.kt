/*
 * Supplies the activity's ViewModelStore when kind is 0, and its default creation extras for any
 * other kind.
 */
package app.checkout

import com.peldarex.android.feature.buynow.checkout.CheckoutActivity

class ViewModelSource(
    val activity: CheckoutActivity,
    val kind: Int
) : Function0<Any> {
    override fun invoke(): Any = when (kind) {
        0 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
