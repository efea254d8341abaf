/*
 * Returns the ManualVoucherActivity's default ViewModelProvider.Factory on each invocation,
 * reading the activity's property again on every call.
 */
package app.textwatch

import androidx.lifecycle.ViewModelProvider
import com.peldarex.android.feature.buynow.voucher.ManualVoucherActivity

class ViewModelStoreOwnerFactoryGetter(val activity: ManualVoucherActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
