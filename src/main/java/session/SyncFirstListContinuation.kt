package session

import com.peldarex.android.core.common.entity.Category

class SyncFirstListContinuation(
    private val manager: PingSessionManager,
    private val items: List<*>
) {
    suspend fun run() {
        try {
            // Elements are untyped here; only the categories among them are stored.
            manager.sellerStore.saveCategories(items.filterIsInstance<Category>())
        } catch (t: Throwable) {
            // Failures are ignored
        }
    }
}
