package session

/**
 * Refreshes the listing category cascader; failures are recorded.
 */
class LoadListingCategoryCascaderContinuation(
    private val manager: PingSessionManager
) {
    suspend fun run() {
        try {
            // Result is not important
            manager.defaultDispatcher.refreshCascader()
        } catch (t: Throwable) {
            // Wrapping keeps the cause while naming the failing step in the recorded report.
            manager.crashlytics.recordException(Exception("Error in ShpIdentityManager.loadListingCategoryCascader", t))
        }
    }
}
