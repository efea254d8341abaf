package app.discover

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.peldarex.android.core.common.entity.Category
import com.peldarex.android.ui.tab.fragment.discover.ShpDiscoverBottomSheet

/**
 * The whole row is the TextView, so a tap anywhere on it picks the bound category.
 */
class CategoryViewHolder(
    val nameView: TextView,
    private val sheet: ShpDiscoverBottomSheet,
) : RecyclerView.ViewHolder(nameView), View.OnClickListener {

    private var category: Category? = null

    init {
        nameView.setOnClickListener(this)
    }

    fun bind(category: Category) {
        this.category = category
        nameView.text = category.name
    }

    override fun onClick(v: View) {
        val category = category ?: return
        sheet.callbacks?.onCategorySelected(category)
    }
}
