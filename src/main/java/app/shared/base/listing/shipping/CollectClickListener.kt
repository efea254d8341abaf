package app.shared.base.listing.shipping

import android.view.View
import com.peldarex.android.core.common.entity.shipping.DeliveryMethod
import com.peldarex.elisa.listing.shipping.AddPostageActivity

/** The collect state shows when no courier collects the parcel; its button goes back to drop-off. */
class CollectClickListener(private val activity: AddPostageActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        AddPostageActivity.getAddPostageViewModel(activity).selectDeliveryMethod(DeliveryMethod.DROP_OFF)
    }
}
