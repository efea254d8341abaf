/*
 * Each list of weight ranges the view model emits is passed to the screen's showWeights to be
 * drawn.
 */
package app.shared.base.listing.shipping

import androidx.lifecycle.Observer
import com.peldarex.android.core.common.entity.shipping.ShippingWeight
import com.peldarex.elisa.listing.shipping.AddPostageActivity

class WeightsObserver(private val activity: AddPostageActivity) : Observer<List<ShippingWeight>> {
    override fun onChanged(value: List<ShippingWeight>) {
        AddPostageActivity.showWeights(activity, value)
    }
}
