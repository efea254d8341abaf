package app.search.scroll

import android.view.View
import app.state2.StoredCardViewHolder
import com.peldarex.android.core.common.entity.StoredCard
import io.reactivex.rxjava3.functions.Consumer

/**
 * Click consumer for card rows, its behaviour selected by [kind]. Kind 7 hands the clicked stored
 * card to its row's click callback (StoredCardsAdapter).
 */
class CardClickHandler(
    val view: View,
    val kind: Int,
    val holder: Any,
    val card: Any,
) : Consumer<Any> {

    override fun accept(event: Any) {
        when (kind) {
            7 -> (holder as StoredCardViewHolder).onClick.invoke(card as StoredCard)
        }
    }
}
