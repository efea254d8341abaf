/*
 * Resolves the Category for an item from the cascader repository, returning an empty Category when
 * the item is missing, empty or a blocked node.
 */
package account

import com.peldarex.android.core.common.entity.Category
import com.peldarex.android.core.network.entity.RemoteAllowedActivities
import app.compat.ViewUtils2.isTrue

class CategoryLookup(
    private val categoryRepository: ItemDetailsLoader,
    private val itemId: String,
    private val allowedActivities: RemoteAllowedActivities?
) {
    suspend fun lookup(): Category =
        categoryRepository.cascaderRepository.getItemForKey(itemId)
            ?.let { categoryItem ->
                if (categoryItem.isEmpty) {
                    Category()
                } else if (categoryItem.isLeaf || (categoryItem.isNode && !isTrue(allowedActivities?.updateItemActivities?.contains("category")))) {
                    categoryRepository.cascaderMapper.map(categoryItem)
                } else {
                    Category()
                }
            } ?: Category()
}
