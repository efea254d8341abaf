/*
 * Fetches the categories on the repository's dispatcher and posts true to isSavingLiveData unless
 * exactly one category comes back. Any failure is ignored.
 */
package app.sell

import kotlinx.coroutines.withContext

internal suspend fun ListingViewModel.checkCategoryList() {
  try {
    val list = withContext(categoryRepository.dispatcher) { categoryRepository.categoriesByTypeLambda() }
    val showCategory = list.size != 1
    isSavingLiveData.postValue(showCategory)
  } catch (_: Throwable) {
  }
}
