package viewholder

import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView

/**
 * A chat message holder with a menu; DispatchHandler kind 13 shows popupMenu on each click.
 */
open class MenuMessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var popupMenu: PopupMenu? = null
}
