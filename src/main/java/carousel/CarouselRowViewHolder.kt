package carousel

import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import app.resources10.ViewIds
import app.resources5.MessageBroadcasts
import app.ui.list.ItemClickHandler

/**
 * A carousel row of the discover list (layout item_view_carousel): a title and a see-all button
 * over a horizontal list of items. It keeps the item and action click listeners and the icon
 * loader that DiscoverAdapter was built with; the adapter binds a row's content only when it was
 * built with them (its full constructor), so the three getters are read only then.
 */
class CarouselRowViewHolder(
    view: View,
    private val itemClickListener: ItemClickHandler?,
    private val actionClickListener: ItemClickHandler?,
    private val icons: ImageLoader?,
) : RecyclerView.ViewHolder(view) {

    /** The row's views: the root, the horizontal list, the title and the see-all button. */
    class Binding(val carouselRoot: View, val recyclerView: View, val label: View, val seeAllButton: View)

    val binding = Binding(
        view,
        view.findViewById(ViewIds.carouselRecyclerView),
        view.findViewById(ViewIds.carouselTitle),
        view.findViewById(ViewIds.carouselCta),
    )

    /** Clicks on a carousel item. */
    val primaryListener: ItemClickHandler
        get() = itemClickListener!!

    /** Clicks on a carousel item's action. */
    val secondaryListener: ItemClickHandler
        get() = actionClickListener!!

    val iconLoader: ImageLoader
        get() = icons!!

    /**
     * Puts [background] behind the whole row; a [raised] row stands above the list by 2dp, and
     * [spacingDp] is the room kept above and below its content.
     */
    fun applyBackground(background: Drawable?, raised: Boolean, spacingDp: Float) {
        val root = binding.carouselRoot
        val context = root.context
        root.background = background
        root.elevation = if (raised) MessageBroadcasts.dpToPx(context, 2f) else 0f
        val spacing = MessageBroadcasts.dpToPx(context, spacingDp).toInt()
        root.setPadding(root.paddingLeft, spacing, root.paddingRight, spacing)
    }
}
