/*
 * Shows each ContextualMenuItem as a row holding its string resource text and passes clicks to
 * optionEvents. All holders share the one CallbackAdapter. Binding stores the item on the holder,
 * so its click subscription reports whichever item is bound at that moment.
 */
package app.helpcenter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CallbackAdapter
import app.resources.LayoutIds
import app.resources.ViewIds
import com.peldarex.android.core.common.entity.item.ContextualMenuItem

internal class ContextualMenuAdapter(
    private val options: List<ContextualMenuItem>,
    private val optionEvents: CallbackAdapter
) : RecyclerView.Adapter<ContextualMenuViewHolder>() {

    override fun getItemCount(): Int {
        return options.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContextualMenuViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.txn_help_center_contextual_item_view_holder, parent, false)
        return ContextualMenuViewHolder(itemView, optionEvents)
    }

    override fun onBindViewHolder(holder: ContextualMenuViewHolder, position: Int) {
        options[position].also { item ->
            holder.item = item as ContextualMenuItem
            holder.itemView.findViewById<TextView>(ViewIds.optionTextView).also { textView ->
                textView.text = textView.resources.getText(item.textResId)
            }
        }
    }
}
