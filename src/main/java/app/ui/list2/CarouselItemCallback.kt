package app.ui.list2

import com.peldarex.android.core.common.entity.component.ActionCard
import com.peldarex.android.core.common.entity.component.ActionCardType

/**
 * Fits where an (ActionCard, Int) -> Unit is expected and passes actionCardType on unchanged with
 * every click.
 */
class CarouselItemCallback(
    private val owner: CarouselViewHolder,
    private val actionCardType: ActionCardType,
    private val type: Int,
) : (ActionCard, Int) -> Unit {
    // Type 0 goes to the watchlist listener, any other type to the item click listener.
    override fun invoke(item: ActionCard, position: Int) {
        when (type) {
            0 -> owner.onCarouselItemWatchlistClick(actionCardType, item, position)
            else -> owner.onCarouselItemClick(actionCardType, item, position)
        }
    }
}
