package app.network.session

import session.PingSessionManager
import app.core.handlers.AccountSyncManager
import com.peldarex.android.core.network.entity.RemoteSession
import kotlinx.coroutines.CoroutineScope

/**
 * Returns a block without running it; the refresh starts only when a caller invokes it on a CoroutineScope.
 */
fun refreshSession(
    accountSyncManager: AccountSyncManager,
    remoteSession: RemoteSession
): suspend CoroutineScope.() -> Unit = {
    try {
        // A repository of another type throws here and is swallowed below.
        val account = (accountSyncManager.repository as PingSessionManager).accountRepository.loadAccount()
        AccountSyncManager.syncUserCounts(accountSyncManager, remoteSession, account)
    } catch (error: Throwable) {
        // a failed refresh is dropped silently
    }
}
