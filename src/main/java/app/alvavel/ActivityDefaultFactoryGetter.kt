/*
 * Returns the estimator activity's default ViewModel provider factory, read again on every invoke.
 */
package app.alvavel

import androidx.lifecycle.ViewModelProvider
import com.peldarex.android.feature.listing.deliverypriceestimator.DeliveryPriceEstimatorActivity

class ActivityDefaultFactoryGetter(
    private val activity: DeliveryPriceEstimatorActivity
) : Function0<ViewModelProvider.Factory> {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
