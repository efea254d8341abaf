/*
 * Holds the session id and drives the login state. The id is kept in memory, read from the session
 * preferences, or moved over from the legacy preferences. Each state change is saved through
 * loginState, and listeners hear only of actual transitions.
 */
package app.account

import android.content.SharedPreferences
import app.cache.EventDispatcher
import org.joda.time.DateTime

class SessionManager2(
    val sessionPrefs: SharedPreferences,
    val legacyPrefs: SharedPreferences?,
    val loginState: EventDispatcher
) {
    val listeners = ArrayList<SessionListener>()

    var sessionId = ""
    var createdAt = DateTime(0L)

    fun getOrMigrateSessionId(): String {
        if (sessionId.isEmpty()) {
            sessionId = sessionPrefs.getString("pref_session_id", "") ?: ""
        }
        // When both stores are empty, an empty id is written back, so this migration runs again on
        // every call.
        if (sessionId.isEmpty()) {
            // Move a session id left in the legacy preferences over to the current ones
            val legacySessionId = legacyPrefs?.getString("session_id", "") ?: ""
            sessionId = legacySessionId
            sessionPrefs.edit().putString("pref_session_id", legacySessionId).apply()
            legacyPrefs?.edit()?.remove("session_id")?.apply()
        }
        return sessionId
    }

    fun onLoggedIn() {
        // Read before saving, so listeners fire only when moving from not logged in.
        val wasLoggedIn = loginState.isLoggedIn()
        loginState.argument = "logged_in"
        loginState.saveState()
        if (!wasLoggedIn) {
            listeners.forEach { it.onLoggedIn() }
        }
    }

    fun onLoggedOut(userInitiated: Boolean) {
        // Checked before overwriting; a repeated logout still clears the id but does not notify
        // listeners again.
        val loggedOut = loginState.argument == "logged_out"

        sessionId = ""
        sessionPrefs.edit().putString("pref_session_id", "").apply()
        loginState.argument = "logged_out"
        loginState.saveState()

        if (!loggedOut) {
            listeners.forEach { it.onLoggedOut(userInitiated) }
        }
    }

    fun onPending() {
        loginState.argument = "pending"
        loginState.saveState()
    }
}
