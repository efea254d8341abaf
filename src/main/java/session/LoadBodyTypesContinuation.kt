package session

import com.peldarex.android.core.common.entity.ping.PingData

/**
 * Stores the body types of the given [PingData].
 */
class LoadBodyTypesContinuation(
    private val manager: PingSessionManager,
    private val pingData: PingData
) {
    suspend fun run() {
        try {
            // A failure in reading or in storing body types is dropped without any record.
            manager.accountStore.setBodyTypes(pingData.bodyTypes())
        } catch (t: Throwable) {
            // Failures are ignored
        }
    }
}
