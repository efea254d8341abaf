/*
 * Returns, on each invoke, the estimator activity's ViewModel store when type is 0, and its
 * default creation extras for any other type.
 */
package app.alvavel

import com.peldarex.android.feature.listing.deliverypriceestimator.DeliveryPriceEstimatorActivity

class ActivityStoreGetter(
    private val activity: DeliveryPriceEstimatorActivity,
    private val type: Int
) : Function0<Any> {

    override fun invoke(): Any {
        return when (type) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }

}
