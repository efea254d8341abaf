package app.listing.edit

import app.repository.schema.ProductType2
import com.peldarex.android.core.common.entity.Category
import com.peldarex.android.core.common.entity.Optional

/**
 * Posts the sell-type category lookup result for the category's key on submitStatus, or
 * Optional.None if the lookup throws.
 */
internal suspend fun SellItemViewModel.resolveCategoryKey(category: Category) {
    runCatching {
        val resolved = categoryStore.getCategoryOptional(ProductType2.SELL, category.key)
        submitStatus.postValue(resolved)
    }.onFailure {
        submitStatus.postValue(Optional.None)
    }
}
