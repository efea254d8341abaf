/*
 * Counts app sessions and persists them in the default shared preferences under fixed keys, so the
 * count survives restarts. The constructor loads the count. checkNewSession increments and stores
 * it when the saved stop time is more than 30 minutes from now. recordStopTime saves the current
 * time.
 */
package app.session

import android.content.Context
import androidx.preference.PreferenceManager
import app.devtools.DevSettings
import kotlin.math.abs

/**
 * Counts app sessions. A new session is counted when more than 30 minutes have passed
 * since the last recorded stop time.
 */
class SessionTracker(context: Context, devSettings: DevSettings) {
    private val context: Context
    private val devSettings: DevSettings
    var sessionCount = 0
        private set

    fun checkNewSession() {
        val lastSessionStart =
            PreferenceManager.getDefaultSharedPreferences(context)
                .getLong(ON_STOP_TIME, 0)
        // A missing key reads as 0, so the first check on a fresh install starts a session.
        // Because of abs, a saved time more than 30 minutes in the future also counts.
        val timeSinceLastSession = abs(lastSessionStart - System.currentTimeMillis())
        // 1000 * 60 * 30 = 1,800,000 ms, which is 30 minutes.
        val tooLongSinceLastSession = timeSinceLastSession > 1000 * 60 * 30
        if (tooLongSinceLastSession) {
            sessionCount = sessionCount + 1

            PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putInt(SESSION_COUNT, sessionCount)
                .apply()
            // Stamps the current time so that another start within 30 minutes is not counted
            // again.
            recordStopTime()
        }
    }

    fun recordStopTime() {
        PreferenceManager.getDefaultSharedPreferences(context)
            .edit()
            .putLong(ON_STOP_TIME, System.currentTimeMillis())
            .apply()
    }

    companion object {
        private const val SESSION_COUNT = "session_tracker.session_count_number"
        private const val ON_STOP_TIME = "session_tracker.on_stop_time"
    }

    init {
        this.context = context
        this.devSettings = devSettings
        sessionCount = PreferenceManager.getDefaultSharedPreferences(context).getInt(SESSION_COUNT, 0)
    }
}
