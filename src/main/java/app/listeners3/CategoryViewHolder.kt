/*
 * Binds one category row in which the TextView is both the item view and its click listener. Each
 * click passes the currently bound category to the bottom sheet's listener, if one is set.
 */
package app.listeners3

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.helpers.createUnsafeLazy
import app.image.ImageLoader
import com.peldarex.android.core.common.entity.Category
import com.peldarex.android.feature.listing.category.CategorySelectionBottomSheet
import kotlin.math.roundToInt

class CategoryViewHolder(
    val nameView: TextView,
    private val itemSelectedCallback: CategorySelectionBottomSheet,
) : RecyclerView.ViewHolder(nameView), View.OnClickListener {

    init {
        nameView.setOnClickListener(this)
    }

    /**
     * Assigned in CategoryAdapter.onBindViewHolder, so a click before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var category: Category
    val imageLoader = ImageLoader(3)
    /**
     * 16 dp converted to pixels once, on first use; for example, density 2.75 gives 44 px.
     */
    val lazyImageSize by createUnsafeLazy { (16 * itemView.resources.displayMetrics.density).roundToInt() }

    override fun onClick(v: View) {
        val category = this.category
        itemSelectedCallback.listener?.onCategorySelected(category)
    }
}
