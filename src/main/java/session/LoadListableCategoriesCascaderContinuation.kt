/*
 * Runs one refresh of the listable categories cascader through the manager's ioDispatcher and does
 * not rethrow.
 */
package session

/**
 * Refreshes the listable categories cascader; failures are recorded.
 */
class LoadListableCategoriesCascaderContinuation(
    private val manager: PingSessionManager
) {
    suspend fun run() {
        try {
            manager.ioDispatcher.refreshCascader()
        } catch (t: Throwable) {
            // Wrapping the caught throwable as the cause keeps its stack trace in the recorded
            // report under a fixed message.
            manager.crashlytics.recordException(Exception("Error in ShpIdentityManager.loadListableCategoriesCascader", t))
        }
    }
}
