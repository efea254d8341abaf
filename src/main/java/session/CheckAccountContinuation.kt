package session

import com.peldarex.android.core.common.entity.ping.PingData

/**
 * Updates the stored account from the given [PingData].
 */
class CheckAccountContinuation(
    private val manager: PingSessionManager,
    private val pingData: PingData
) {
    suspend fun run() {
        try {
            // Unlike the cascader loads, nothing is recorded here, so a failed update leaves no
            // trace.
            manager.accountRepository.updateAccount(pingData.account, true)
        } catch (t: Throwable) {
            // Failures are ignored
        }
    }
}
