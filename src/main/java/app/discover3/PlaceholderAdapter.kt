/*
 * Supplies a fixed list of 15 empty card placeholders whose heights vary by position.
 * getItemViewType turns the constructor's placeholder type and the position into a view type, and
 * onCreateViewHolder inflates the card, checks its child views and sets the inner layout's minimum
 * height from the dimension that view type picks. Nothing is bound per position, so all cards of
 * one view type look the same.
 */
package app.discover3

import N6.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView

class PlaceholderAdapter(private val placeholderType: Int) :
    RecyclerView.Adapter<ItemViewHolder>() {

    override fun getItemCount(): Int {
        // The count is constant and does not depend on placeholderType.
        return 15
    }

    override fun getItemViewType(position: Int): Int {
        // Only placeholder types 2 and 3 change the first positions. Type 2 maps positions 0 and 1
        // to view types 0 and 1, and type 3 maps positions 0, 1 and 2 to 4, 2 and 3. Every other
        // case stays 0; for example, placeholderType 3 at position 0 gives view type 4, which
        // selects the 356dp dimension.
        var type = 0

        if (placeholderType == 2 && position == 0) {
            type = 0
        } else if (placeholderType == 2 && position == 1) {
            type = 1
        } else if (placeholderType == 3 && position == 0) {
            type = 4
        } else if (placeholderType == 3 && position == 1) {
            type = 2
        } else if (placeholderType == 3 && position == 2) {
            type = 3
        }
        return type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The view is inflated against the parent without attaching, since RecyclerView attaches
        // item views itself.
        val view = inflater.inflate(R.layout.item_placeholder_discover, parent, false)

        // Look up the layout's required child views; the last id checked is reported if one is missing
        var viewId = R.id.constraintLayout
        val constraintLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, viewId)
        if (constraintLayout != null) {
            viewId = R.id.discoverPlaceHolderItemImage
            if (ViewBindings.findChildViewById<View>(view, viewId) != null) {
                viewId = R.id.discoverPlaceHolderItemPrice
                if (ViewBindings.findChildViewById<View>(view, viewId) != null) {
                    viewId = R.id.discoverPlaceHolderItemTitle
                    if (ViewBindings.findChildViewById<View>(view, viewId) != null) {
                        // The root must be a MaterialCardView, or the cast fails.
                        val root = view as MaterialCardView

                        // Only the inner layout's minimum height changes per view type, and
                        // unknown types fall back to the same dimension as type 0.
                        when (viewType) {
                            0 -> {
                                constraintLayout.minHeight = parent.context.resources.getDimensionPixelOffset(
                                    R.dimen.discover_placeholder_height_211dp)
                            }
                            1 -> {
                                constraintLayout.minHeight = parent.context.resources.getDimensionPixelOffset(
                                    R.dimen.discover_placeholder_height_266dp)
                            }
                            2 -> {
                                constraintLayout.minHeight = parent.context.resources.getDimensionPixelOffset(
                                    R.dimen.discover_placeholder_height_253dp)
                            }
                            3 -> {
                                constraintLayout.minHeight = parent.context.resources.getDimensionPixelOffset(
                                    R.dimen.discover_placeholder_height_314dp)
                            }
                            4 -> {
                                constraintLayout.minHeight = parent.context.resources.getDimensionPixelOffset(
                                    R.dimen.discover_placeholder_height_356dp)
                            }
                            else -> {
                                constraintLayout.minHeight = parent.context.resources.getDimensionPixelOffset(
                                    R.dimen.discover_placeholder_height_211dp)
                            }
                        }
                        return ItemViewHolder(root)
                    }
                }
            }
        }
        // Reached when any child lookup fails; for example, if the image view is absent, the
        // message names the image id's resource.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewId))
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // Placeholders have nothing to bind
    }
}
