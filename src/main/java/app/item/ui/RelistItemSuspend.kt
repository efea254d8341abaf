/*
 * Relists an item and reports the outcome through RelistResultCoroutine, or through
 * RelistErrorCoroutine on any failure, both run on the activity's dispatcher.
 */
package app.item.ui

import com.peldarex.android.ui.item.ShpItemActivity
import account.relistItem
import kotlinx.coroutines.withContext

suspend fun ShpItemActivity.relistItemSuspend(itemId: String) {

        try {
        // The second argument is the shown item's id, or an empty string when no item is loaded.
        val relisted: Boolean = addressRepository.relistItem(itemId, item?.id ?: "")

            withContext(dispatcher) {
                RelistResultCoroutine(relisted, this@relistItemSuspend, null).invokeSuspend(Unit)
            }
        }catch (e: Throwable) {
            withContext(dispatcher) {
            RelistErrorCoroutine(this@relistItemSuspend, null).invokeSuspend(Unit)
            }
        }
}
