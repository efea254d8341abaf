/*
 * Runs the ping lookup chain whose steps are the extension functions in this package, which share
 * dispatcher, pingCache and localStore. Before building the flow, observePing checks keepAlive
 * and, when the check is forced or the last keep-alive is older than maxAge, wipes both local
 * tiers so the chain falls through to a remote fetch.
 */
package ping.sync

import android.content.SharedPreferences
import app.callbacks.CallbackDispatcher2
import com.peldarex.android.core.common.entity.ping.PingData
import app.discover4.PingResponseHandler
import app.handlers.ResponseHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.joda.time.DateTime
import org.joda.time.Duration
import kotlinx.coroutines.CoroutineDispatcher

class PingRepository(
    val dispatcher: CoroutineDispatcher,
    val remoteSource: PingResponseHandler,
    val localStore: ResponseHandler,
    val pingCache: CallbackDispatcher2,
    val keepAlive: KeepAliveTracker
) {

    // Emits the in-memory ping, else the stored one, else a freshly fetched one.
    fun observePing(): Flow<PingData?> {
        // Runs on the calling thread as soon as observePing is called, before any collector
        // subscribes.
        invalidateCacheIfExpired()
        return flow {
            emit(
                readCachedPing()
                    ?: loadCachedPing()
                    ?: savePingToCache()
            )
        }.flowOn(dispatcher)
    }

    private fun invalidateCacheIfExpired() {
        val shouldRefresh = keepAlive.forceExpired || Duration(
            keepAlive.getLastKeepAlive(),
            DateTime.now()
        ).isLongerThan(keepAlive.maxAge)
        if (!shouldRefresh) return
        // This flag makes loadCachedPing return null, so later lookups skip storage and fetch
        // remotely.
        localStore.resetFirst = true
        (localStore.target as SharedPreferences).edit().clear().apply()
        pingCache.target = null
    }
}
