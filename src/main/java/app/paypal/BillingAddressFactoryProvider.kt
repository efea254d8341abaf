/*
 * Wraps the factory lookup as a function value, so the activity's factory is read at each call,
 * not at construction.
 */
package app.paypal

import androidx.lifecycle.ViewModelProvider
import com.peldarex.android.paypal.BillingAddressActivity

/** Provides the activity's default ViewModel factory. */
internal class BillingAddressFactoryProvider(
    private val activity: BillingAddressActivity
): () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
