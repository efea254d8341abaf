/*
 * Shows one text row for each single-item entry. Rows are inflated from a single layout, and a
 * click on a row goes to an ActionClickListener built from this adapter and the row's holder.
 * items must be set before the list is first drawn, since reading a lateinit property that is not
 * set throws.
 */
package app.obritor

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.CallbackDispatcher as AndroidMatcher
import app.listing.ActionClickListener
import app.resources3.LayoutIds
import app.resources3.ViewIds
import com.peldarex.android.core.customviews.groupedinputbottomsheet.SingleItemContent

class SingleItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var items: List<SingleItemContent>
    lateinit var clickListener: (Any) -> Unit

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val singleItemContent = items[position]
        // Works only with holders made by onCreateViewHolder; any other holder type fails this
        // cast.
        val singleItemViewHolder = holder as SingleItemViewHolder
        val textView = singleItemViewHolder.textView
        if (textView != null) {
            textView.text = singleItemContent.label
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(LayoutIds.single_item_view, parent, false)
        val androidMatcher = AndroidMatcher(this, 25)
        val singleItemViewHolder = SingleItemViewHolder(inflate)
        // The text view is found once per row here and reused on every bind.
        singleItemViewHolder.textView = inflate.findViewById<TextView>(ViewIds.singleItemText)
        inflate.setOnClickListener(ActionClickListener(8, androidMatcher, singleItemViewHolder))
        return singleItemViewHolder
    }
}
