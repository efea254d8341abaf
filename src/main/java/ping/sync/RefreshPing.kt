/*
 * Fetches a fresh ping without checking any cache and writes it into both the in-memory cache and
 * the local store.
 */
package ping.sync

import com.peldarex.android.core.common.entity.ping.PingData
import app.discover4.pingSuspend
import kotlinx.coroutines.withContext

suspend fun PingRepository.refreshPing(): PingData? = withContext(dispatcher) {
    remoteSource.pingSuspend().also { pingData ->
        pingCache.setPingData(pingData, null)
        localStore.sendPing(pingData, null)
    }
}
