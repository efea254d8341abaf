package app.notifications.store

import android.content.SharedPreferences
import android.os.Handler
import android.os.HandlerThread
import com.google.gson.Gson

/**
 * The status-bar notifications shown per item, grouped so that several notifications of one item
 * collapse under a summary. The groups are kept in [prefs] and survive restarts; writes run on
 * [handler]'s background thread.
 */
class ItemNotificationsManager(private val prefs: SharedPreferences) {

    private val gson = Gson()

    val groupsByItem: HashMap<String?, NotificationGroup?> = load()

    val handler: Handler = Handler(HandlerThread("item-notifications").apply { start() }.looper)

    private fun load(): HashMap<String?, NotificationGroup?> {
        val json = prefs.getString(PREF_GROUPS_BY_ITEM, null)
        // Unreadable stored groups are dropped rather than failing every start.
        val stored = try {
            if (json.isNullOrBlank()) null else gson.fromJson<HashMap<String?, NotificationGroup?>?>(json, HashMapGroupToken().type)
        } catch (e: Exception) {
            null
        }
        return stored ?: HashMap()
    }

    fun persistNotificationGroups() {
        val json = synchronized(this) { gson.toJson(groupsByItem) }
        prefs.edit().putString(PREF_GROUPS_BY_ITEM, json).apply()
    }

    /** Forgets a dismissed notification of [itemId]; an item left without notifications loses its group. */
    fun onNotificationDismissed(notificationId: Int, itemId: String) {
        synchronized(this) {
            val group = groupsByItem[itemId] ?: return
            group.removeNotificationById(notificationId)
            if (group.getNotifications().isEmpty()) {
                groupsByItem.remove(itemId)
            }
        }
        handler.post { persistNotificationGroups() }
    }

    private companion object {
        const val PREF_GROUPS_BY_ITEM = "pref_group_for_item"
    }
}
