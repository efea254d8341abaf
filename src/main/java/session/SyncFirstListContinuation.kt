package session

class SyncFirstListContinuation(
    private val manager: PingSessionManager,
    private val items: List<*>
) {
    suspend fun run() {
        try {
            // Elements are untyped here; checking them is left to the seller store.
            manager.sellerStore.saveCategories(items)
        } catch (t: Throwable) {
            // Failures are ignored
        }
    }
}
