package app.item.description

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.peldarex.android.R

/**
 * One row of the item's delivery providers list: the provider's logo and its price.
 */
class DeliveryProviderViewHolder(
    val adapter: DeliveryProvidersAdapter,
    view: View,
) : RecyclerView.ViewHolder(view) {

    val logoView: ImageView = view.findViewById(R.id.providerLogo)

    val priceView: TextView = view.findViewById(R.id.deliveryPrice)
}
