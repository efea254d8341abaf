package holders

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A discover row for a shopping banner ad (layout discover_shopping_ad_containter); the adapter
 * swaps the banner view into container on bind.
 */
class ShoppingAdViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val container: ViewGroup = view as ViewGroup
}
