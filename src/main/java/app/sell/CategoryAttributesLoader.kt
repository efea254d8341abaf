/*
 * Loads the category's available conditions and posts whether any exist. When there are none, it
 * clears the chosen condition. Any failure is ignored.
 */
package app.sell

internal suspend fun ListingViewModel.loadCategoryAttributes(categoryKey: String) {
  try {
    val conditions = attributeRepository.getConditionsExcept(categoryKey)
    hasItemsLiveData.postValue(conditions.isNotEmpty())
    if (conditions.isEmpty()) {
      this.conditionLiveData.postValue(null)
    }
  } catch (_: Throwable) {
  }
}
