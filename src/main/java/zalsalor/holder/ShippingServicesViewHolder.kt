package zalsalor.holder

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding3.GenericViewBinding
import com.peldarex.android.feature.dialog.delivery.zalsaLor.view.ShippingServicesView
import listener.ParcelComponentListener

/**
 * View holder for a [ShippingServicesView]; the callback is passed on to the view.
 */
class ShippingServicesViewHolder(
    containerView: ShippingServicesView,
    callback: ParcelComponentListener
) : RecyclerView.ViewHolder(containerView) {

    val binding = GenericViewBinding(containerView, 1)

    /**
     * The callback goes to the view once, here, not on each rebind.
     */
    init {
        containerView.setCallback(callback)
    }
}
