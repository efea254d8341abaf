/*
 * Fetches the current item by id and passes it to the view model and the item display, sending any
 * failure to showErrorsSuspend on the dispatcher.
 */
package app.item.ui

import com.peldarex.android.ui.item.ShpItemActivity
import account.fetchItems
import kotlinx.coroutines.withContext

/**
 * Load the item in a coroutine
 */
suspend fun ShpItemActivity.loadItemSuspend() {

        try {
            // An item with no id is fetched with an empty string.
            val item = itemRepository.fetchItems(this.item?.id ?: "", "ShpItemActivity")


            try {
                // The result or error is applied only while the activity is neither destroyed nor
                // finishing.
                if (!isDestroyed && !isFinishing) {
                    imageLoaded = true
                    itemViewModel.loadItem(item)
                    item.validation?.also { itemViewModel.validation = it }
                    ShpItemActivity.showItem(this, item)
                }
            } catch (e: Throwable) {
                if(!isDestroyed && !isFinishing) {
                    withContext(dispatcher) {
                        showErrorsSuspend(e)
                    }
                }
            }
        } catch (e: Throwable) {
            if(!isDestroyed && !isFinishing) {
                withContext(dispatcher) {
                    showErrorsSuspend(e)
                }
            }
        }
    }
