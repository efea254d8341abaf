/*
 * RecyclerView holder for a listed-section header that looks up its header TextView once, at
 * construction.
 */
package chat

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds

class ListedHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    @JvmField
    val headerText: TextView = itemView.findViewById(ViewIds.item_dialog_listed_header_text)
}
