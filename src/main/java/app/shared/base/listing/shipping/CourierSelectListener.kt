package app.shared.base.listing.shipping

import android.view.View
import android.widget.TextView
import com.peldarex.android.R
import com.peldarex.android.core.common.entity.shipping.ShippingServiceDetails
import com.peldarex.elisa.listing.shipping.AddPostageActivity

/** A tapped courier is chosen or let go; the couriers' error goes with the change. */
class CourierSelectListener(private val activity: AddPostageActivity) : (ShippingServiceDetails) -> Unit {
    override fun invoke(courier: ShippingServiceDetails) {
        activity.findViewById<TextView>(R.id.couriersErrorTextView).visibility = View.GONE
        AddPostageActivity.getAddPostageViewModel(activity).toggleCourier(courier)
    }
}
