/*
 * Restores the ping saved as encoded JSON under pref_ping and copies it back into the in-memory
 * cache, unless the store was marked reset.
 */
package ping.sync

import android.content.SharedPreferences
import com.google.gson.Gson
import com.peldarex.android.core.common.entity.ping.PingData
import app.compat.ViewUtils2
import kotlinx.coroutines.withContext

internal suspend fun PingRepository.loadCachedPing(): PingData? = withContext(dispatcher) {
    val pingData = if (localStore.resetFirst) null else Gson().fromJson<PingData>(
        (localStore.target as SharedPreferences).getString("pref_ping", "-")
            ?.let(ViewUtils2::decode) ?: "",
        PingData::class.java
    )
    // A null result leaves the in-memory cache untouched.
    pingData?.let { pingCache.setPingData(it, null) }
    pingData
}
