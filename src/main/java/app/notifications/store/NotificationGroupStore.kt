/*
 * Keeps notification groups keyed by string in a synchronized map and saves them as JSON in
 * preferences. Construction sets pref_try_to_update to true, loads the saved JSON, then sets it
 * back to false. If loading fails midway the flag stays true, and the next construction clears
 * every preference before trying again. Any exception while loading is swallowed, which leaves the
 * map empty.
 */
package app.notifications.store

import app.compat.IoSchedulerProvider
import app.compat.PrefsStore
import com.google.gson.Gson
import java.util.Collections
import java.util.HashMap

class NotificationGroupStore(
        private val prefs: PrefsStore,
        val config: IoSchedulerProvider) {

    var groupsByUser: MutableMap<String?, NotificationGroup?> =
            Collections.synchronizedMap(HashMap())
    private val gson: Gson

    fun clearStaleCache(){
        val tryToUpdate = prefs.getBoolean("pref_try_to_update", false)
        // The clear removes the whole preference file, including the stored groups and the flag
        // itself.
        if (tryToUpdate) synchronized(prefs) { prefs.prefs.edit().clear().apply() }
    }

    /**
     * Writes the groups back under the key that init reads them from.
     */
    fun persistNotificationGroups() {
        // Gson iterates the map while serialising, and a synchronized map needs its own lock held
        // during iteration.
        val json = synchronized(groupsByUser) { gson.toJson(groupsByUser) }
        prefs.putString("pref_group_for_user", json)
    }

    init {
        gson = Gson()
        try {
            clearStaleCache()

            prefs.putBoolean("pref_try_to_update", true)
            val groupsByUserString = prefs.getString("pref_group_for_user")
            val mapTokenGroup = groupsByUserString
            if(!mapTokenGroup.isBlank()) {
                groupsByUser = gson.fromJson<MutableMap<String?, NotificationGroup?>?>(
                    mapTokenGroup,
                        MapGroupToken().getType())?.let { Collections.synchronizedMap(it) } ?: groupsByUser
            }
            prefs.putBoolean("pref_try_to_update", false)
        } catch (e: Exception) {
        }
    }
}
