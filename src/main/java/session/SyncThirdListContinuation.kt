/*
 * Saves the categories found in an untyped list to the manager's listingStore and ignores any
 * failure.
 */
package session

import com.peldarex.android.core.common.entity.Category

class SyncThirdListContinuation(
    private val manager: PingSessionManager,
    private val items: List<*>
) {
    suspend fun run() {
        try {
            // Elements that are not Category, nulls included, are dropped, so a list with no
            // categories still saves an empty list.
            manager.listingStore.saveCategories(items.filterIsInstance<Category>())
        } catch (t: Throwable) {
            // Failures are ignored
        }
    }
}
