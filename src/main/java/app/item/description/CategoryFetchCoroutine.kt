/*
 * Loads the item's category together with its parents and merges the actions built from it into
 * the view model. On any lookup failure, actions are built from an empty Category instead, so a
 * failed lookup still yields a merge.
 */
package app.item.description

import com.peldarex.android.core.common.entity.Category
import com.peldarex.android.core.common.entity.item.Item

class CategoryFetchCoroutine(
    val viewModel: CategoryViewModel,
    val itemCategoryId: String,
    val item: Item
) {
    suspend fun fetch() {
        val billing = viewModel.billing
        try {
            val response = viewModel.categoryRepository.getCategoryWithParents(itemCategoryId)
            viewModel.mergeCategories(billing.buildActions(item, response))
        } catch (error: Throwable) {
            viewModel.mergeCategories(billing.buildActions(item, Category()))
        }
    }
}
