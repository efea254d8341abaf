package app.policy

import com.peldarex.android.feature.listing.buyeroptions.SellingOptionCardView

// mode 0 switches the delivery cost view to edit mode, any other mode does nothing
class DeliveryCostAction(private val cardView: SellingOptionCardView, private val mode: Int) : () -> Unit {
    /**
     * This only ever turns edit mode on; it never leaves edit mode.
     */
    override fun invoke() {
        when (mode) {
            0 -> cardView.deliveryCostView.setEditMode(true)
            else -> {}
        }
    }
}
