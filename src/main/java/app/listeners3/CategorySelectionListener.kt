package app.listeners3

import com.peldarex.android.core.common.entity.Category

/**
 * The screen that opens the category selection sheet; told the category the user picked.
 */
interface CategorySelectionListener {
    fun onCategorySelected(category: Category?)
}
