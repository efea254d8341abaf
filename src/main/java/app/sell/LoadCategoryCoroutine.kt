package app.sell

import kotlinx.coroutines.withContext

internal suspend fun loadCategoryCoroutine(viewModel: ListingViewModel, categoryKey: String?) {
    try {
        val response =
            withContext(viewModel.categoryRepository.dispatcher) {
                CategoryByKeyLambda(categoryRepository = viewModel.categoryRepository, categoryKey = categoryKey).invoke()
            }
        // Failures are swallowed, and the current category stays unchanged.
        viewModel.setCategory(response)
    } catch (throwable: Throwable) {
        // no-op
    }
}
