package categories

import com.peldarex.elisa.category.Category

/**
 * Told which leaf category was tapped in a [CategoryAdapter] list.
 */
interface CategoryClickListener {
    fun onCategoryClick(category: Category)
}
