package app.utils

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.holders.ActionCardViewHolder
import app.resources10.Layout2
import com.peldarex.android.core.common.entity.component.ActionCard

object ErrorUtils {

    /**
     * One row of the item-card carousel: the card layout with its picture squared to imageSize.
     * A click on the card goes to onClick, a click on the heart to onWatchlistClick.
     */
    @JvmStatic
    fun createViewHolder(
        parent: ViewGroup,
        onClick: (ActionCard, Int) -> Unit,
        onWatchlistClick: (ActionCard, Int) -> Unit,
        imageSize: Int,
    ): RecyclerView.ViewHolder = ActionCardViewHolder(
        LayoutInflater.from(parent.context).inflate(Layout2.component_item_action_card_view_holder, parent, false),
        imageSize,
        onClick,
        onWatchlistClick,
    )
}
