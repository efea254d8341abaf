/*
 * Returns whatever the in-memory cache holds, or null once it has been cleared.
 */
package ping.sync

import com.peldarex.android.core.common.entity.ping.PingData
import kotlinx.coroutines.withContext

internal suspend fun PingRepository.readCachedPing(): PingData? =
    withContext(dispatcher) { pingCache.target as PingData? }
