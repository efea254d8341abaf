package app.cards

import android.view.LayoutInflater
import android.view.ViewGroup
import app.holders.ActionCardViewHolder
import app.resources10.Layout2

/**
 * Inflates an item action card row into this parent and builds its holder; the card is [cardWidth]
 * wide. Both clicks report the adapter position the card was bound at.
 */
internal fun ViewGroup.createActionCardHolder(
    onClick: (Int) -> Unit,
    onWatchlistClick: (Int) -> Unit,
    cardWidth: Int,
): ActionCardViewHolder {
    val view = LayoutInflater.from(context).inflate(Layout2.component_item_action_card_view_holder, this, false)
    return ActionCardViewHolder(
        view,
        cardWidth,
        { _, position -> onClick(position) },
        { _, position -> onWatchlistClick(position) },
    )
}
