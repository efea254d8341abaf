/*
 * Remembers when the last keep-alive happened, holding the epoch-millisecond value in memory and
 * persisting it under KEY in the SharedPreferences that preferenceStore holds.
 */
package ping.sync

import android.content.SharedPreferences
import org.joda.time.DateTime
import org.joda.time.Duration
import app.callbacks2.CallbackDispatcher

class KeepAliveTracker(
    val preferenceStore: CallbackDispatcher,
    val maxAge: Duration
) {

    private var lastKeepAlive = DateTime(0L)
    var forceExpired: Boolean = false

    fun getLastKeepAlive(): DateTime {
        // Zero means not loaded yet, so a missing key or a stored zero causes a fresh storage read
        // on every call.
        if (lastKeepAlive.millis == 0L) {
            lastKeepAlive = DateTime((preferenceStore.target as SharedPreferences).getLong(KEY, 0L))
        }
        return lastKeepAlive
    }

    fun setLastKeepAlive(dateTime: DateTime) {
        lastKeepAlive = dateTime
        (preferenceStore.target as SharedPreferences).edit().putLong(KEY, getLastKeepAlive().millis).apply()
    }

    companion object {
        private const val KEY = "pref_last_keep_alive"
    }
}
