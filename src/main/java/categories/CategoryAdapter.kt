package categories

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ToggleButton
import androidx.recyclerview.widget.RecyclerView
import com.peldarex.android.R
import com.peldarex.elisa.category.Category

/**
 * Rows of the category picker. A category with sub-categories opens or closes its children in
 * place when tapped; a tap on any other row goes to the listener. The row whose code equals
 * [selectedCategoryId] is shown checked.
 */
class CategoryAdapter(
    private val inflater: LayoutInflater,
    private val listener: CategoryClickListener,
) : RecyclerView.Adapter<CategoryAdapter.RowHolder>() {

    val categories = ArrayList<Category>()
    var selectedCategoryId: String? = null
    private val expanded = HashSet<String?>()

    /** The top-level categories, each followed by its children while it is open. */
    private fun rows(): List<Pair<Category, Boolean>> {
        val rows = ArrayList<Pair<Category, Boolean>>()
        for (category in categories) {
            rows.add(category to false)
            if (category.code in expanded) category.getSubCategories().forEach { rows.add(it to true) }
        }
        return rows
    }

    override fun getItemCount() = rows().size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RowHolder(inflater.inflate(R.layout.view_sub_category, parent, false))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val (category, isChild) = rows()[position]
        holder.title.text = category.name
        val indent = if (isChild) holder.itemView.resources.displayMetrics.density.times(24).toInt() else 0
        holder.itemView.setPadding(indent, 0, 0, 0)
        holder.toggle.isChecked = category.code == selectedCategoryId || category.code in expanded
        holder.toggle.isClickable = false
        holder.itemView.setOnClickListener {
            if (category.getSubCategories().isEmpty()) {
                listener.onCategoryClick(category)
            } else {
                if (!expanded.remove(category.code)) expanded.add(category.code)
                notifyDataSetChanged()
            }
        }
    }

    class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.title)
        val toggle: ToggleButton = view.findViewById(R.id.toggle)
    }
}
