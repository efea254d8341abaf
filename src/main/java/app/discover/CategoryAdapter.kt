package app.discover

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.peldarex.android.core.common.entity.Category
import com.peldarex.android.ui.tab.fragment.discover.ShpDiscoverBottomSheet

/**
 * Rows of the discover sheet's category lists: each shows the category's name, and a tap hands
 * the category to the sheet's parent.
 */
class CategoryAdapter(
    private val sheet: ShpDiscoverBottomSheet,
) : ListAdapter<Category, CategoryViewHolder>(SAME_CATEGORY) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
        return CategoryViewHolder(view, sheet)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    companion object {
        /** Categories are the same row when their keys match. */
        val SAME_CATEGORY = object : DiffUtil.ItemCallback<Category>() {
            override fun areItemsTheSame(oldItem: Category, newItem: Category) = oldItem.key == newItem.key
            override fun areContentsTheSame(oldItem: Category, newItem: Category) = oldItem == newItem
        }
    }
}
