/*
 * Supplies the payment success activity's default ViewModelProvider.Factory, read from the
 * activity each time it is invoked.
 */
package app.paymentsuccess.ui

import androidx.lifecycle.ViewModelProvider
import com.peldarex.android.feature.buynow.paymentsuccess.PaymentSuccessActivity

class ActivityViewModelFactoryProvider(
    private val activity: PaymentSuccessActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke() =
        activity.defaultViewModelProviderFactory
}
