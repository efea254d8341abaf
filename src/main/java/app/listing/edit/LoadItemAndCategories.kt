/*
 * Loads the pending item's details for editing and fills the view model with them. It then
 * publishes the selected category's key on formEvent as a list of zero or one keys, and reports
 * loading, then success, through draftEvent. Any failure, including a failed cast of the
 * repository target, becomes an error state that carries the extracted errors.
 */
package app.listing.edit

import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.util.CommonUtils
import app.core.handlers.ActionHandler
import com.peldarex.android.core.common.entity.Category

internal suspend fun SellItemViewModel.loadItemAndCategories() {
    try {
        // Assigning value needs the main thread, while the error path uses postValue instead.
        draftEvent.value = StatusResult(LoadState.LOADING, false)
        val item = (itemRepository.target as ActionHandler).itemDetailsLoader.get().loadDetails(pendingKey)
        SellItemViewModel.loadItemForEdit(this, item)
        // Collects the key of the item's selected category, if there is one.
        val categoryKeys = ArrayList<String>()
        val category = item.category
        if (category != null) {
            val selected = category.tag as Category?
            if (selected != null) {
                val key = selected.key
                if (key != null) {
                    categoryKeys.add(key)
                }
            }
        }
        val immutableKeys = categoryKeys.toList()
        formEvent.value = immutableKeys
        // Success is reported only after the category keys are set.
        draftEvent.value = StatusResult(LoadState.SUCCESS, true)
    } catch (throwable: Throwable) {
        // An empty error list still produces an error state, with no errors attached.
        val exceptions = CommonUtils.getErrors(throwable)
        draftEvent.postValue(
            StatusResult(
                state = LoadState.ERROR,
                errors = exceptions.toMutableList(),
            )
        )
    }
}
