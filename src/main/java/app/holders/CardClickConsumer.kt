package app.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.peldarex.android.core.common.entity.component.ActionCard
import io.reactivex.rxjava3.functions.Consumer

/**
 * A click on an action card: hands the card and its position to the holder's click handler. Kind 0
 * is the horizontal item card, any other kind the default image card.
 */
class CardClickConsumer(
    private val view: View,
    private val holder: RecyclerView.ViewHolder,
    private val card: ActionCard,
    private val position: Int,
    private val kind: Int,
) : Consumer<Unit> {

    override fun accept(t: Unit) {
        when (kind) {
            0 -> (holder as ItemCardViewHolder).onClick(card, position)
            else -> (holder as ImageCardViewHolder).onClick(card, position)
        }
    }
}
