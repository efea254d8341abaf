/*
 * Lists one cascader level as rows of a RecyclerView: an optional title row, one row per item, and
 * a trailing progress row while the level loads. Each row's position comes from headerCount, the
 * node list and the loading flag, so getItemCount, getItemViewType and onBindViewHolder must keep
 * the same order. addNodes and showLoading change that state and redraw the whole list. Title and
 * item rows use one plain text layout, while the progress row is a bare ProgressBar that binding
 * leaves as it is.
 */
package cascader

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import com.peldarex.android.core.common.entity.cascader.Cascader

/**
 * The rows of one cascader level: the listing title (when given) above the level's items, each
 * with its label and icon, and a progress row while the level loads. A tapped item goes to
 * [onItemSelected].
 */
class CascaderAdapter(
    private val iconLoader: ImageLoader,
    private val listingTitle: String,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var onItemSelected: (Cascader.Item) -> Unit = {}

    private val nodes = mutableListOf<Cascader.Item>()
    private var loading = false

    private val headerCount: Int
        get() = if (listingTitle.isBlank()) 0 else 1

    /**
     * Only an actual change redraws, so repeated calls with the same value do nothing.
     */
    fun showLoading(show: Boolean) {
        if (loading != show) {
            loading = show
            notifyDataSetChanged()
        }
    }

    /** Shows [items] in place of the rows shown so far. */
    fun addNodes(items: List<Cascader.Item>) {
        // The new items replace the rows shown so far rather than being appended to them.
        nodes.clear()
        nodes.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * With a title, three items and loading on, the count is 1 + 3 + 1 = 5: position 0 is the
     * title, 1 to 3 are items, and 4 is the progress row.
     */
    override fun getItemCount(): Int = headerCount + nodes.size + if (loading) 1 else 0

    override fun getItemViewType(position: Int): Int = when {
        position < headerCount -> TYPE_HEADER
        position < headerCount + nodes.size -> TYPE_ITEM
        else -> TYPE_LOADING
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = if (viewType == TYPE_LOADING) {
            ProgressBar(parent.context)
        } else {
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
        }
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The progress row is a ProgressBar, not a TextView, so binding stops here for it.
        val textView = holder.itemView as? TextView ?: return
        when (getItemViewType(position)) {
            TYPE_HEADER -> {
                textView.text = listingTitle
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                textView.setOnClickListener(null)
            }
            else -> {
                // The title shifts items down by headerCount, so with a title, position 1 reads
                // nodes[0].
                val item = nodes[position - headerCount]
                textView.text = item.label
                // Clears the icon left over from the item this recycled row showed before, until
                // the new icon arrives.
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                iconLoader.loadIcon(textView, item.assets.default, ICON_SIZE_DP) {
                    // The row may show another item by the time the icon arrives.
                    if (textView.text == item.label) {
                        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(it, null, null, null)
                    }
                }
                textView.setOnClickListener { onItemSelected(item) }
            }
        }
    }

    private companion object {
        const val TYPE_HEADER = 0
        const val TYPE_ITEM = 1
        const val TYPE_LOADING = 2
        const val ICON_SIZE_DP = 24
    }
}
