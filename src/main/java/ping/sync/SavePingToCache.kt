/*
 * Performs the same fetch and store steps as refreshPing but with a non-null return type;
 * observePing reaches it only when neither cached tier yields a ping.
 */
package ping.sync

import com.peldarex.android.core.common.entity.ping.PingData
import app.discover4.pingSuspend
import kotlinx.coroutines.withContext

internal suspend fun PingRepository.savePingToCache(): PingData = withContext(dispatcher) {
    remoteSource.pingSuspend().also { pingData ->
        pingCache.setPingData(pingData, null)
        localStore.sendPing(pingData, null)
    }
}
