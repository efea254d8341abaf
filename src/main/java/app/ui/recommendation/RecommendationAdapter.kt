/*
 * Shows DiscoverItem entries as fixed-width cards in a RecyclerView. onCreateViewHolder inflates
 * one layout, finds its image, price and title children, and gives the holder the width and the
 * click listener current at that moment. onBindViewHolder tags the card with its item so the
 * listener can find it, loads the image through Glide, and fills the title and, for Item entries,
 * the price. A holder keeps the listener it was created with, so assigning clickListener later
 * affects only holders created afterwards.
 */
package app.ui.recommendation

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.resources10.ColorResources
import app.resources10.Layout2
import app.resources10.StringResources
import app.resources10.ViewIds
import app.ui.binding.MultiLayoutBinding
import app.ui.click.DefaultClickListener
import checkout.callbacks.PriceFormatter
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.google.android.material.card.MaterialCardView
import com.peldarex.android.core.common.entity.item.DiscoverItem
import com.peldarex.android.core.common.entity.item.Item

/**
 * Adapter for recommendation feed.
 */
class RecommendationAdapter(@JvmField val itemWidth: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Default Click Listener
     */
    @JvmField
    val defaultClickListener: DefaultClickListener = DefaultClickListener()

    /**
     * Click listener.
     */
    @JvmField
    var clickListener: View.OnClickListener = defaultClickListener

    /**
     * Recommendation items.
     */
    @JvmField
    val items = ArrayList<Any>()

    override fun getItemCount(): Int =
        items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder and every entry in items must be a
        // DiscoverItem, or these casts throw.
        val recommendationViewHolder = holder as RecommendationViewHolder

        // Get item
        val item = items[position] as DiscoverItem

        // Set item
        (recommendationViewHolder.binding.rootLayout as MaterialCardView).setTag(ViewIds.tag_item, item)

        // Set click listener
        (recommendationViewHolder.binding.rootLayout as MaterialCardView).setOnClickListener(
            recommendationViewHolder.clickListener
        )

        // The URL is requested for the holder's width, matching the square image size set in the
        // holder.
        val imageUrl = item.getDefaultMediaUrl(recommendationViewHolder.itemWidth)

        // Load image
        val imageView = recommendationViewHolder.binding.thirdChild as ImageView
        // The dark green colour is shown until the image loads or if loading fails.
        val builder = Glide.with(imageView)
            .load(imageUrl)
            .placeholder(ColorDrawable(ContextCompat.getColor(imageView.context, ColorResources.dark_green_10))) as RequestBuilder<Drawable>
        builder.into(DrawableImageViewTarget(imageView))

        (recommendationViewHolder.binding.secondChild as TextView).text = item.title

        // Only the Item subtype has a price. Its price view gets text from formatPrice, which is
        // handed the FREE string.
        when (item) {
            is Item -> {
                val priceView = recommendationViewHolder.binding.firstChild as TextView
                priceView.text =
                    PriceFormatter.formatPrice(
                        priceView.context,
                        item,
                        item.price,
                        priceView.context.resources.getString(
                            StringResources.FREE
                        )
                    )
            }
        }
    }

    /**
     * viewType is ignored because there is only one layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = parent.context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // attachToRoot is false because the RecyclerView attaches the view itself. The parent is
        // still passed so the root gets layout params, which the holder then resizes.
        val view = layoutInflater.inflate(Layout2.viewholder_item_recommendation, parent, false)

        // Id of the child view that is checked next; reported when it is missing
        var missingId = ViewIds.itemImage
        val itemImage = ViewBindings.findChildViewById<ImageView>(view, missingId)
        if (itemImage != null) {
            missingId = ViewIds.itemPrice
            val itemPrice = ViewBindings.findChildViewById<TextView>(view, missingId)
            if (itemPrice != null) {
                missingId = ViewIds.itemTitle
                val itemTitle = ViewBindings.findChildViewById<TextView>(view, missingId)
                if (itemTitle != null) {
                    // onBindViewHolder reads the price from firstChild, the title from secondChild
                    // and the image from thirdChild of this binding.
                    val binding = MultiLayoutBinding(
                        view as MaterialCardView,
                        itemImage,
                        itemPrice,
                        itemTitle,
                        19
                    )
                    return RecommendationViewHolder(
                        binding,
                        itemWidth, clickListener
                    )
                }
            }
        }
        // Reached only when one of the three lookups returns null.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }
}
