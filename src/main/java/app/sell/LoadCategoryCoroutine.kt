/*
 * Loads the category for a key on the repository's dispatcher and sets it on the view model. A
 * null key is looked up as empty, and failures are dropped.
 */
package app.sell

import app.resources5.CategoryByKeyLambda
import kotlinx.coroutines.withContext

internal suspend fun loadCategoryCoroutine(viewModel: ListingViewModel, categoryKey: String?) {
    try {
        val response =
            withContext(viewModel.categoryRepository.dispatcher) {
                CategoryByKeyLambda(repository = viewModel.categoryRepository, key = categoryKey.orEmpty()).invoke()
            }
        viewModel.setCategory(response)
    } catch (throwable: Throwable) {
        // no-op
    }
}
