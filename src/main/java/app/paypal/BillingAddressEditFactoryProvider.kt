/*
 * Supplies the activity's defaultViewModelProviderFactory as a no-argument function, reading it
 * from the activity each time it is invoked.
 */
package app.paypal

import androidx.lifecycle.ViewModelProvider
import com.peldarex.android.paypal.BillingAddressEditActivity

internal class BillingAddressEditFactoryProvider(
    private val activity: BillingAddressEditActivity
): () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
