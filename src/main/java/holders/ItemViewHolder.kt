package holders

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding3.DeliveryViewsBinding
import app.ui.list.ItemClickHandler

/**
 * A listing card of the discover grid (layout discover_item). imageSize is the column width the
 * adapter computed; the image is shown and requested as a square of that side. A click goes to the
 * item click handler, which reads the Item that the adapter tags the card with.
 */
class ItemViewHolder(
    val binding: DeliveryViewsBinding,
    val imageSize: Int,
    clickListener: ItemClickHandler
) : RecyclerView.ViewHolder(binding.rootView) {

    init {
        binding.rootView.setOnClickListener(clickListener)
    }
}
