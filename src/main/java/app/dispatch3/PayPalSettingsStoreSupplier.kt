/*
 * Returns the PayPal settings activity's own ViewModelStore for kind 0, or its default creation
 * extras for any other kind, for resolving ViewModels scoped to that activity.
 */
package app.dispatch3

import com.peldarex.android.paypal.settings.PayPalSettingsActivity

internal class PayPalSettingsStoreSupplier : () -> Any {
    private val activity: PayPalSettingsActivity
    private val kind: Int

    constructor(activity: PayPalSettingsActivity, kind: Int) {
        this.activity = activity
        this.kind = kind
    }

    override fun invoke(): Any {
        return when (kind) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
