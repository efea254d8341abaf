/*
 * Returns the voucher activity's default ViewModelProvider.Factory each time it is invoked, for
 * places that expect a factory-producing function.
 */
package app.textwatch

import androidx.lifecycle.ViewModelProvider
import com.peldarex.android.feature.buynow.voucher.AvailableVouchersActivity

/**
 * Factory getter for ViewModelFactory - returns the default ViewModelFactory
 */
class ViewModelFactoryGetter(
    val activity: AvailableVouchersActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return this.activity.defaultViewModelProviderFactory
    }
}
