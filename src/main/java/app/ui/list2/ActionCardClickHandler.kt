package app.ui.list2

import com.peldarex.android.core.common.entity.component.ActionCard
import com.peldarex.android.core.common.entity.component.ActionCardType

/**
 * Handles the clicks from an action card. Invokes one of the carousel click listeners
 * of [handlers], depending on [actionIndex].
 */
class ActionCardClickHandler(
    private val handlers: CarouselViewHolder,
    private val cardType: ActionCardType,
    private val actionIndex: Int,
) :
    (ActionCard, Int) -> Unit {

    /**
     * actionIndex 0 goes to the watchlist listener and any other value to the item listener;
     * cardType is fixed at construction.
     */
    override fun invoke(item: ActionCard, index: Int) {
        when (actionIndex) {
            0 -> { // click on watchlist
                handlers.onCarouselItemWatchlistClick.invoke(cardType, item, index)
            }
            else -> {
                handlers.onCarouselItemClick.invoke(cardType, item, index)
            }
        }
    }
}
