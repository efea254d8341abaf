/*
 * Binds a plain item into a carousel card: title, optional badges, current and struck-through
 * prices, a center-cropped image, an optional delivery pill and a click target. bindViews runs
 * once at construction, looks up seven required child views and wraps them with the card root in a
 * FormBinding. bind runs for every item the adapter assigns, so each step resets whatever an
 * earlier item left on a recycled holder. itemWidth sizes the image request, and bottomPadding
 * sets padding on one binding view.
 */
package app.discover.carousel

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.compat.setVisibleOrGone
import app.databinding.FormBinding
import app.image.ImageLoader
import app.resources10.DrawableResources
import app.resources10.StringResources
import app.resources10.ViewIds
import app.resources2.CallbackDispatcher
import app.resources3.TextSizeOption
import app.sync.BackgroundWorkFunction
import app.ui.list.ItemClickHandler
import app.compat.toTrue
import checkout.callbacks.PriceFormatter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.material.card.MaterialCardView
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.core.customviews.pill.PillView

/**
 * The view holder which binds an [Item] shown in the discover carousel
 */
class ItemViewHolder(
    view: View,
    private val bottomPadding: Int,
    private val itemWidth: Int,
    private val clickListener: ItemClickHandler
) : RecyclerView.ViewHolder(view) {

    val binding = bindViews(view)

    fun bind(
        item: Item,
        iconLoader: ImageLoader?
    ) {
        (binding.iconView as TextView).text = item.title
        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        }
        (binding.labelView as LinearLayout).run {
            // Cleared first because holders are recycled; without it, badges from the previous
            // item would stay next to the new ones.
            removeAllViews()

            val actionItemViewBadges =
                item.getBadgesToShow(binding.headerView.context, 1483, TextSizeOption.MEDIUM, null)
            
            val containsBadges = actionItemViewBadges?.isNotEmpty().toTrue()
            // With badges the view keeps its current top padding and only the bottom becomes
            // bottomPadding; without badges both top and bottom take bottomPadding, so 8px gives
            // 8px above and 8px below.
            if (containsBadges) {
                visibility = View.VISIBLE
                actionItemViewBadges?.forEach(this::addView)
                binding.actionView.setPadding(
                    binding.actionView.paddingLeft,
                    binding.actionView.paddingTop,
                    binding.actionView.paddingRight,
                    bottomPadding
                )
            } else {
                visibility = View.GONE
                binding.actionView.setPadding(
                    binding.actionView.paddingLeft,
                    bottomPadding,
                    binding.actionView.paddingRight,
                    bottomPadding
                )
            }
        }

        // The FREE string is passed as the fallback text for the price; the strike-through call
        // below passes null in that place instead.
        val itemPriceString = PriceFormatter.formatPrice(
            binding.headerView.context,
            item,
            item.price,
            binding.headerView.context.resources.getString(StringResources.FREE)
        )
        (binding.closeView as TextView).text = itemPriceString

        // The else branch hides the view so a recycled holder never shows an old original price;
        // the strike-through flag is added with or, so other paint flags stay set.
        if (item.isOriginalPriceAvailable) {
            val strikeThroughPriceString =
                PriceFormatter.formatPrice(binding.headerView.context, item, item.originalPrice, null)
            (binding.inputView as TextView).run {
                visibility = View.VISIBLE
                text = strikeThroughPriceString
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
        } else {
            binding.inputView.visibility = View.GONE
        }

        // itemWidth is passed for both size arguments when picking the media URL.
        val featuredImageUrl = item.getDefaultMediaUrl(itemWidth, itemWidth)
        // Glide.with the ImageView ties the request to that view's lifecycle host and replaces any
        // earlier load into it; the placeholder shows until the new image arrives.
        Glide.with(binding.footerView as ImageView)
            .load(featuredImageUrl)
            .centerCrop()
            .transition(DrawableTransitionOptions().transition(CallbackDispatcher(7)))
            .placeholder(DrawableResources.shape_rounded_corners_dark_green_10)
            .into(binding.footerView as ImageView)


        // also returns the pill itself, so the outer elvis runs only when deliveryPill is null,
        // and the inner one runs when iconLoader is null or loadIcon yields null. In those cases
        // contentView is hidden; when loading starts, this method leaves its visibility unchanged.
        item.deliveryPill?.also {
            iconLoader?.loadIcon(
                binding.headerView,
                it.icon,
                24,
                BackgroundWorkFunction(3, it, this)
            ) ?: binding.contentView.setVisibleOrGone(false)
        } ?: binding.contentView.setVisibleOrGone(false)

        binding.bodyView.run {
            // The item is stored under tag_item on the same view that gets the click listener,
            // replacing any item from an earlier bind.
            setTag(ViewIds.tag_item, item)
            setOnClickListener(clickListener)
        }
    }

    /**
     * Every lookup throws NullPointerException naming the missing ID, so a layout lacking any of
     * the seven views fails when the holder is created.
     */
    private fun bindViews(view: View): FormBinding {
        // The root must be a MaterialCardView; it is passed twice into FormBinding below.
        val rootContainer : MaterialCardView = view as MaterialCardView
        var id = ViewIds.itemDescriptionContainer
        val itemDescriptionContainer = ViewBindings.findChildViewById<LinearLayout>(view, id)
            ?: throw NullPointerException("Missing required view with ID: ${ view.resources.getResourceName(id)}")

        id = ViewIds.itemImage
        val itemImage = ViewBindings.findChildViewById<ImageView>(view, id)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")

        id = ViewIds.itemLabelContainer
        val itemLabelContainer = ViewBindings.findChildViewById<LinearLayout>(view, id)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")

        id = ViewIds.itemPrice
        val itemPrice = ViewBindings.findChildViewById<TextView>(view, id)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")

        id = ViewIds.itemStrikeThroughPrice
        val itemStrikeThroughPrice = ViewBindings.findChildViewById<TextView>(view, id)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")

        id = ViewIds.itemTitle
        val itemTitle = ViewBindings.findChildViewById<TextView>(view, id)
            ?: throw  NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")

        id = ViewIds.pillView
        val pillView = ViewBindings.findChildViewById<PillView>(view, id)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")

        return FormBinding(
            rootContainer,
            rootContainer,
            itemDescriptionContainer,
            itemImage,
            itemLabelContainer,
            itemPrice,
            itemStrikeThroughPrice,
            itemTitle,
            pillView
        )
    }
}
