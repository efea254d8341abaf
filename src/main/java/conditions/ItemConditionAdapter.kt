/*
 * Row taps never change the selection themselves: the caller must set selectedItemId after onClick
 * for the radio button to move. setItems and that setter both redraw every row.
 */
package conditions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.peldarex.android.R
import com.peldarex.android.core.common.entity.item.AvailableCondition

/**
 * Lists the item conditions with their descriptions and marks the selected one; a tap hands the
 * condition's id to [onClick].
 */
class ItemConditionAdapter(private val onClick: (String) -> Unit) :
    RecyclerView.Adapter<ItemConditionAdapter.ConditionViewHolder>() {

    private var items: List<AvailableCondition> = emptyList()

    var selectedItemId: String? = null
        set(value) {
            field = value
            // Every row is redrawn because the old checked row isn't tracked. Null leaves all
            // radio buttons unchecked.
            notifyDataSetChanged()
        }

    fun setItems(items: List<AvailableCondition>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConditionViewHolder =
        ConditionViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.itemview_item_condition, parent, false)
        )

    override fun onBindViewHolder(holder: ConditionViewHolder, position: Int) {
        val condition = items[position]
        holder.label.text = condition.label
        holder.description.text = condition.description
        // An empty description hides its view, so the row shows only the label.
        holder.description.visibility = if (condition.description.isEmpty()) View.GONE else View.VISIBLE
        // The match is by id, so when ids are unique at most one row is checked.
        holder.selected.isChecked = condition.id == selectedItemId
        holder.itemView.setOnClickListener { onClick(condition.id) }
    }

    override fun getItemCount(): Int = items.size

    class ConditionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * requireViewById throws when the inflated layout lacks the id, so a broken layout fails
         * at holder creation, not at bind.
         */
        val label: TextView = ViewCompat.requireViewById(view, R.id.conditionLabel)
        val description: TextView = ViewCompat.requireViewById(view, R.id.conditionDescription)
        val selected: RadioButton = ViewCompat.requireViewById(view, R.id.conditionSelected)
    }
}
