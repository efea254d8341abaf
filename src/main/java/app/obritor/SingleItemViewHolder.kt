package app.obritor

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Row of [SingleItemAdapter]; [textView] shows the item's label and is set when the row is created.
 */
class SingleItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var textView: TextView? = null
}
