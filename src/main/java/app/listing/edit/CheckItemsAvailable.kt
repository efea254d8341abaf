/*
 * Posts whether any conditions other than the given key exist; only a successful, empty lookup
 * goes on to clear the current condition's tag.
 */
package app.listing.edit

import app.listing2.NamedValue

internal suspend fun SellItemViewModel.checkItemsAvailable(itemKey: String) {
    runCatching {
        val products = priceRepository.getConditionsExcept(itemKey)
        loadingState.postValue(products.isNotEmpty())
        // Since runCatching is inline, this return and the one in onFailure leave the whole
        // function, not just the lambda.
        if (products.isNotEmpty()) {
            return
        }
    }.onFailure {
        return
    }

    // Nothing found: clear the selected condition.
    val currentValue = conditionState
    runCatching {
        val value = currentValue.value ?: NamedValue(null, "condition", 14, false)
        value.tag = null
        currentValue.postValue(value)
    }
}
