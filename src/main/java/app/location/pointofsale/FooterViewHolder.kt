package app.location.pointofsale

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LayoutOnlyBinding

/**
 * The footer row of PointOfSaleFooterAdapter; the adapter sets its binding right after creating it.
 */
class FooterViewHolder(layout: ConstraintLayout) : RecyclerView.ViewHolder(layout) {
    lateinit var binding: LayoutOnlyBinding
}
