/*
 * Shows categories in a RecyclerView, one TextView row each, with the selected category drawn in a
 * different text colour and with its selected image variant at the start of the text. setItems
 * replaces the whole list and redraws. onCreateViewHolder builds CategoryViewHolder rows that
 * report clicks to the given bottom sheet, and onBindViewHolder fills each row from categories and
 * selectedCategory.
 */
package app.listeners3

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.resources6.ColorRes2
import app.resources6.LayoutRes
import com.peldarex.android.core.common.entity.Category
import com.peldarex.android.feature.listing.category.CategorySelectionBottomSheet

class CategoryAdapter(
    private val itemSelectedCallback: CategorySelectionBottomSheet,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {
        // Stable ids come from getItemId, which returns the position itself, so an id follows a
        // slot rather than a category.
        setHasStableIds(true)
    }

    val categories = arrayListOf<Category>()
    /**
     * Setting this does not notify the adapter, so rows show a new selection only on their next
     * bind.
     */
    var selectedCategory: Category? = null

    override fun getItemCount() = categories.size

    fun setItems(items: List<Category>) {
        categories.clear()
        categories.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int) = position.toLong()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val category = categories[position]
        val isSelected = selectedCategory?.key.equals(categories[position].key)

        // The cast holds because onCreateViewHolder only creates CategoryViewHolder instances.
        val vh = holder as CategoryViewHolder
        vh.category = category

        val text = category.name
        val view = vh.nameView
        view.text = text
        val colorResId = if (isSelected) ColorRes2.going_greener else ColorRes2.dark_green_200
        view.setTextColor(ContextCompat.getColor(view.context, colorResId))

        // The drawable handed to the target callback becomes the row's leading compound drawable,
        // requested at lazyImageSize pixels.
        val imageAsset = vh.category.getImageAsset(isSelected)
        with(vh.imageLoader) {
            load(view, imageAsset, size = vh.lazyImageSize, target = { d: Drawable ->
                vh.nameView.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null)
            })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val categoryRow = LayoutRes.category_bottom_sheet_row
        // The row layout's root view must be a TextView, or this cast throws.
        val view = LayoutInflater.from(parent.context).inflate(categoryRow, parent, false) as TextView
        return CategoryViewHolder(view, itemSelectedCallback)
    }
}
