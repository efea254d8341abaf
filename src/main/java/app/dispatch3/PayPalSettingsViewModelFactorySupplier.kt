/*
 * Returns the PayPal settings activity's default ViewModel factory, read from the activity on each
 * call.
 */
package app.dispatch3

import androidx.lifecycle.ViewModelProvider
import com.peldarex.android.paypal.settings.PayPalSettingsActivity

internal class PayPalSettingsViewModelFactorySupplier
constructor(
    private val activity: PayPalSettingsActivity
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
