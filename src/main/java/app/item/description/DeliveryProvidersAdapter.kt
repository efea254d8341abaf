/*
 * Shows one row per shipping price quote in a RecyclerView, each with a provider logo and a
 * formatted price. Callers fill the public providers list directly and the adapter only reads it,
 * so a change appears only after the caller sends a notify call. Glide loads each logo from a
 * remote address built from the quote's assetId. Two known quote ids get a bundled drawable as the
 * error image.
 */
package app.item.description

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.resources10.DrawableResources
import app.resources10.Layout2 as Layout
import com.bumptech.glide.Glide
import com.peldarex.android.core.common.entity.item.ItemShippingPriceQuote

class DeliveryProvidersAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val providers: ArrayList<ItemShippingPriceQuote> = ArrayList()

    override fun getItemCount(): Int = providers.size

    /**
     * Ids are positions, so an id stays with its quote only while the list order does not change.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = Layout.delivery_providers_view_holder
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)

        return DeliveryProviderViewHolder(this, view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as DeliveryProviderViewHolder

        val itemPriceQuote: ItemShippingPriceQuote = providers[position]

        val visibleLogo: ImageView = viewHolder.logoView
        val logoUrl = "https://assets.marketplace.example/icons/app/shipping/logos/${itemPriceQuote.assetId}.png"
        Glide.with(visibleLogo.context)
            .load(logoUrl)
            .error(
                when {
                    // The id match ignores case, so "Collect" and "COLLECT" both fall back to the
                    // bundled collect logo when the remote one fails.
                    itemPriceQuote.id.equals("collect", true) -> {
                        DrawableResources.delivery_logo_collect
                    }

                    itemPriceQuote.id.equals("parcel", true) -> {
                        DrawableResources.delivery_logo_parcel_force
                    }

                    else -> {
                        -1
                    }
                }
            )
            .into(visibleLogo)

        // The price is set on every bind, so a recycled holder never keeps the previous quote's
        // price.
        viewHolder.priceView.text = itemPriceQuote.formattedPrice()
    }
}
