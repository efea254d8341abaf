/*
 * Feeds the carousel list with two kinds of rows: action items, drawn by ActionItemViewHolder, and
 * plain items, drawn by ItemViewHolder. getItemViewType maps each entry to 3 or 0, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder works out the type again from
 * the same position to pick the cast and the bind call. Sizes are read once from resources in the
 * constructor and shared by every holder created.
 */
package app.discover.carousel

import android.view.LayoutInflater
import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import app.resources10.Dimen
import app.resources10.Layout2
import app.ui.list.ItemClickHandler
import com.peldarex.android.core.common.entity.item.ActionItem
import com.peldarex.android.core.common.entity.item.Item

class CarouselAdapter(
    context: Context,
    private val itemClickListener: ItemClickHandler,
    private val actionClickListener: ItemClickHandler,
    private val iconLoader: ImageLoader
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * getDimensionPixelSize rounds to whole pixels, while cornerRadius below truncates with toInt;
     * a 10.6px value becomes 11 here but 10 there.
     */
    private val itemWidth: Int = context.resources.getDimensionPixelSize(Dimen.carousel_item_width)
    private val itemHeight = context.resources.getDimensionPixelSize(Dimen.carousel_item_height)
    private val cornerRadius = context.resources.getDimension(Dimen.carousel_image_rounded_corner).toInt()

    private val textPadding = context.resources.getDimension(Dimen.discover_item_text_padding_topbottom).toInt()

    /**
     * Entries must be ActionItem or Item, since binding casts to one of them; assigning a new list
     * does not by itself notify the RecyclerView.
     */
    var items: List<Any> = emptyList()

    override fun getItemCount(): Int {
        return items.size
    }

    // View types: 3 for action items, 0 for everything else
    override fun getItemViewType(position: Int): Int {
        // ActionItem is tested first, so an object that is both an ActionItem and an Item gets
        // type 3.
        return if (items[position] is ActionItem) {
            3
        } else if (items[position] is Item) {
            0
        } else {
            0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            0 -> {
                (holder as ItemViewHolder).bind(items[position] as Item, iconLoader)
            }
            3 -> {
                (holder as ActionItemViewHolder).bindImage(items[position] as ActionItem, itemWidth)
            }
            else -> (holder as ItemViewHolder).bind(items[position] as Item, iconLoader)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the view itself.
        0 -> ItemViewHolder(
            view = LayoutInflater.from(parent.context).inflate(Layout2.discover_carousel_subitem, parent, false),
            itemWidth = itemWidth,
            bottomPadding = textPadding,
            clickListener = itemClickListener
        )
        3 -> ActionItemViewHolder(
            view = LayoutInflater.from(parent.context).inflate(Layout2.discover_carousel_action_item, parent, false),
            imageHeight = itemHeight,
            cornerRadius = cornerRadius,
            clickListener = actionClickListener
        )
        else -> ItemViewHolder(
            view = LayoutInflater.from(parent.context).inflate(Layout2.discover_carousel_subitem, parent, false),
            itemWidth = itemWidth,
            bottomPadding = textPadding,
            clickListener = itemClickListener
        )
    }
}
