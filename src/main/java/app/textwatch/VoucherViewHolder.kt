/*
 * Holds one voucher card view, its view binding and the activity that receives the card's click
 * callbacks.
 */
package app.textwatch

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding3.DeliveryViewsBinding
import com.google.android.material.card.MaterialCardView
import com.peldarex.android.feature.buynow.voucher.AvailableVouchersActivity

/**
 * The binding is created once per holder, so each later rebind of this holder reuses the same
 * binding.
 */
internal class VoucherViewHolder(
    containerView: MaterialCardView,
    val callback: AvailableVouchersActivity
) : RecyclerView.ViewHolder(containerView) {

    /**
     * View binding for the voucher list item
     */
    val binding: DeliveryViewsBinding = DeliveryViewsBinding.bindDealCard(containerView)
}
