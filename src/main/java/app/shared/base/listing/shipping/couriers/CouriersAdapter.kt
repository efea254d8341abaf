package app.shared.base.listing.shipping.couriers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.peldarex.android.R
import com.peldarex.android.core.common.entity.shipping.ShippingServiceDetails

/**
 * The couriers on offer for the parcel, one row each: the courier's logo (the greyed one while it is
 * unavailable), its price and whether it is chosen. A tap on a row hands the courier to [onCourierSelected].
 */
class CouriersAdapter(
    private val assetsUrl: String,
    private val onCourierSelected: (ShippingServiceDetails) -> Unit
) : ListAdapter<ShippingServiceDetails?, CouriersAdapter.CourierViewHolder>(DIFF) {

    /** The list last submitted. */
    var couriers: MutableList<ShippingServiceDetails?>? = null

    class CourierViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val check: ImageView = view.findViewById(R.id.courierCheck)
        val logo: ImageView = view.findViewById(R.id.courierLogo)
        val progress: View = view.findViewById(R.id.courierProgressbar)
        val price: TextView = view.findViewById(R.id.courierPrice)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourierViewHolder =
        CourierViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.couriers_postcode_row, parent, false))

    override fun onBindViewHolder(holder: CourierViewHolder, position: Int) {
        val courier = getItem(position) ?: return
        val assetId = if (courier.isAvailable) courier.logoAssetId else courier.disabledLogoAssetId
        Glide.with(holder.logo.context).load("${assetsUrl}icons/app/shipping/logos/$assetId.png").into(holder.logo)
        holder.logo.contentDescription = courier.name
        holder.check.isSelected = courier.isSelected
        holder.progress.visibility = if (courier.isLoadingPrice) View.VISIBLE else View.GONE
        holder.price.text = "${courier.price.currency.symbol}${courier.price.startingAtPrice}"
        holder.itemView.isEnabled = courier.isAvailable
        holder.itemView.setOnClickListener {
            onCourierSelected(courier)
            // The courier changes in place, so the list differ sees no change: the row is redrawn here
            notifyItemChanged(holder.bindingAdapterPosition)
        }
    }

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<ShippingServiceDetails?>() {
            override fun areItemsTheSame(oldItem: ShippingServiceDetails, newItem: ShippingServiceDetails): Boolean = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: ShippingServiceDetails, newItem: ShippingServiceDetails): Boolean = oldItem == newItem
        }
    }
}
