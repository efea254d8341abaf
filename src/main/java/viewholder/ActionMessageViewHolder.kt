package viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A chat message holder with an action button; DispatchHandler kind 12 hands the shown action to
 * actionListener on each click.
 */
open class ActionMessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun interface ActionListener {
        fun onActionClicked(action: Any?)
    }

    var actionListener: ActionListener? = null

    /** The action of the message bound last. */
    var action: Any? = null

    fun currentAction(): Any? = action
}
