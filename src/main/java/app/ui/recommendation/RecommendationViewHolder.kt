/*
 * Wraps a bound card and, once at construction, sets the card width and a square image of
 * itemWidth pixels. It also keeps the click listener that the adapter attaches on each bind.
 */
package app.ui.recommendation

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MultiLayoutBinding
import com.google.android.material.card.MaterialCardView

/**
 * Recommendation view holder.
 */
class RecommendationViewHolder(
    @JvmField val binding: MultiLayoutBinding,
    @JvmField val itemWidth: Int,
    @JvmField val clickListener: View.OnClickListener
) : RecyclerView.ViewHolder(binding.rootLayout as MaterialCardView) {
    /**
     * Each edited layoutParams is assigned back so the view requests a new layout. This relies on
     * inflation with a parent having given both views non-null params.
     */
    init {
        (binding.rootLayout as MaterialCardView).layoutParams =
            (binding.rootLayout as MaterialCardView).layoutParams.apply {
                this.width = itemWidth
            }

        (binding.thirdChild as ImageView).layoutParams =
            (binding.thirdChild as ImageView).layoutParams.apply {
                this.width = itemWidth
                this.height = itemWidth
            }
    }
}
