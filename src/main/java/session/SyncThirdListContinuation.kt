package session

class SyncThirdListContinuation(
    private val manager: PingSessionManager,
    private val items: List<*>
) {
    suspend fun run() {
        try {
            // Same handling as the other syncs, but writes to the listing store.
            manager.listingStore.saveCategories(items)
        } catch (t: Throwable) {
            // Failures are ignored
        }
    }
}
