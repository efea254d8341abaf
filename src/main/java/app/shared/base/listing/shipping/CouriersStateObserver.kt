package app.shared.base.listing.shipping

import androidx.lifecycle.Observer
import app.livedata.events.LoadState
import com.peldarex.android.core.common.entity.shipping.DeliveryMethod
import com.peldarex.android.core.common.entity.shipping.ShippingServiceDetails
import com.peldarex.elisa.core.error.PeldarexError
import com.peldarex.elisa.listing.shipping.AddPostageActivity
import state.IapStoreState

/**
 * Loaded couriers show as the list; none show the collect state for collection and the empty state
 * otherwise. A failed load shows its errors.
 */
class CouriersStateObserver(private val activity: AddPostageActivity) : Observer<IapStoreState<List<ShippingServiceDetails>>> {
    override fun onChanged(value: IapStoreState<List<ShippingServiceDetails>>) {
        val viewModel = AddPostageActivity.getAddPostageViewModel(activity)
        when (value.loadState) {
            LoadState.SUCCESS -> {
                when {
                    !value.data.isNullOrEmpty() -> AddPostageActivity.showCouriers(activity, value)
                    viewModel.postageDetails.value?.deliveryMethod == DeliveryMethod.COLLECT -> AddPostageActivity.showCollectState(activity)
                    else -> AddPostageActivity.showEmptyState(activity)
                }
                // The switch waits for the couriers, so it is set now
                AddPostageActivity.updateParcelBiggerSwitch(activity, viewModel.parcelIsBigger.value)
            }
            LoadState.ERROR -> AddPostageActivity.showErrors(activity, value.errors.filterIsInstance<PeldarexError>())
            else -> Unit
        }
    }
}
