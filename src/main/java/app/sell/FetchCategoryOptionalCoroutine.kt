/*
 * Asks the price formatter for the SELL optional data of the category's key and posts it to
 * photoLoadListener. On any failure it posts Optional.None instead, so observers still receive a
 * value.
 */
package app.sell

import app.repository.schema.ProductType2
import com.peldarex.android.core.common.entity.Category
import com.peldarex.android.core.common.entity.Optional

internal suspend fun fetchCategoryOptionalCoroutine(viewModel: ListingViewModel, category: Category) {
    try {
        val response = viewModel.priceFormatter.getCategoryOptional(ProductType2.SELL, category.key)
        viewModel.photoLoadListener.postValue(response)
    } catch (throwable: Throwable) {
        viewModel.photoLoadListener.postValue(Optional.None)
    }
}
