package app.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.rxjava3.functions.Consumer
import reportreason.ReportReasonViewHolder
import ui.ads.holders.AdCardViewHolder

/**
 * Row click of a list, handed to the holder's own callback with the bind-time position. kind picks
 * the holder: 3 is an ad card showing its fallback card (its adapter looks the card up by
 * position), any other value a report reason row (its CTA callback gets the reason and position).
 */
class DispatchingConsumer(
    private val view: View,
    private val holder: RecyclerView.ViewHolder,
    private val item: Any?,
    private val position: Int,
    private val kind: Int,
) : Consumer<Unit> {

    override fun accept(t: Unit) {
        when (kind) {
            3 -> (holder as AdCardViewHolder).callback.invoke(position)
            else -> (holder as ReportReasonViewHolder).onCtaClick.invoke(item, position)
        }
    }
}
