/*
 * Binds a fixed list of feature items to rows inflated from one layout whose root is a TextView.
 * Each row shows its item's string resource, or, when the text is null or hidden, is emptied and
 * made invisible.
 */
package app.modules.core.listing.delivery.description

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.peldarex.android.R

/**
 * Shows the description's features, one text row each. A row whose text is missing or hidden
 * keeps its place but shows no text.
 */
class FeatureAdapter(private val items: List<FeatureItem>) : RecyclerView.Adapter<FeatureAdapter.ViewHolder>() {

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    /**
     * The layout's root must be a TextView, or this cast throws a ClassCastException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_secure_delivery_feature, parent, false) as TextView
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val text = items[position].text
        /**
         * Both branches set text and visibility, so a recycled row never keeps the previous item's
         * state. INVISIBLE rather than GONE keeps the row's space.
         */
        if (text != null && text.visible) {
            holder.textView.setText(text.textRes)
            holder.textView.visibility = View.VISIBLE
        } else {
            holder.textView.text = null
            holder.textView.visibility = View.INVISIBLE
        }
    }

    override fun getItemCount(): Int = items.size
}
