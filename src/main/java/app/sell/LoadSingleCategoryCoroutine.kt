/*
 * Fetches the category list on the repository dispatcher and preselects a category only when
 * exactly one exists. Zero or several leave the category unchanged, and errors are ignored.
 */
package app.sell

import app.resources5.CategoriesByTypeLambda
import kotlinx.coroutines.withContext

internal suspend fun loadSingleCategoryCoroutine(viewModel: ListingViewModel) {
    try {
        val response =
            withContext(viewModel.categoryRepository.dispatcher) {
                CategoriesByTypeLambda(viewModel.categoryRepository).invoke()
            }
        if (response.size == 1) {
            viewModel.setCategory(response.first())
        }
    } catch (throwable: Throwable) {
        // no-op
    }
}
