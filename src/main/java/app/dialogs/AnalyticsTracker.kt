/*
 * Process-wide singleton holding the reissue counter and pending source shared with
 * ConnectionErrorDialog and ReissuePingTask. It starts ping fetches wired to a
 * NetworkErrorHandler. It also sends app-start and first-open events, both as TrackedEvent and,
 * when analyticsTracker is set, as TrackingEvent.
 */
package app.dialogs

import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import app.accounts.VisibilityListener
import app.helpers.analyticsTracker
import app.subjects.SubjectType
import app.analytics.TrackingEvent
import analytics.TrackedEvent
import session.PingSessionManager
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal object AnalyticsTracker {
    /**
     * ReissuePingTask raises this on each retry. ConnectionErrorDialog switches from timed retries
     * to a dialog once it exceeds 2. Nothing shown here resets it.
     */
    var reissueCount: Int = 0
    /**
     * reissuePing overwrites this on every call, even with null. trackAppStart reports
     * ad_id_available as true only when it is non-blank.
     */
    var pendingSource: String? = null

    val currentTimestamp: String
        get() {
            // A new formatter is built per read, so no SimpleDateFormat instance is shared across
            // threads. With the UTC zone the text has second precision and no zone suffix.
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.GERMANY)
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            return sdf.format(Date())
        }

    fun reissuePing(
            reference: WeakReference<FragmentActivity>,
            identityManager: PingSessionManager,
            pendingSource: String? = null,
            pingFlag: Boolean = false,
            sessionFlag: Boolean = false,
            reissueFlag: VisibilityListener? = null,
            onSuccess: Runnable? = null
    ) {
        // Once the activity has been collected this does nothing, leaving pendingSource unchanged.
        if (reference.get() != null) {
            this.pendingSource = pendingSource
            identityManager.fetchPing(
                pingFlag, NetworkErrorHandler(
                    reference,
                    onSuccess,
                    pingFlag,
                    reissueFlag,
                    sessionFlag,
                    identityManager
                )
            )
        }
    }

    fun trackAppStart() {
        TrackedEvent("app_start").send()
        val visitEvent = TrackedEvent("peldarex_visit")
        visitEvent.properties.put("trigger", "app_start")
        visitEvent.send()
        val trackingModel = TrackingEvent(
            "app_start",
            hashMapOf<String, Any>(
                "ad_id_available" to !pendingSource.isNullOrBlank()
            ),
            arrayOf(SubjectType.SHUBI),
            false
        )
        // Skipped when analyticsTracker is null; the two TrackedEvent sends above still happen.
        analyticsTracker?.track(trackingModel)
    }

    fun trackFirstAppOpen(activity: FragmentActivity?) {
        // With no activity the stored value is null, so the event is always sent but never
        // recorded. A later call with an activity will send it again.
        val storedTimestamp = if (activity != null) {
            val pref = PreferenceManager.getDefaultSharedPreferences(activity)
            pref.getString("mixpanel_first_app_open", "") ?: ""
        } else {
            null
        }
        // Only the first time the preference is empty -> we want a new set the preference
        if (storedTimestamp == null || storedTimestamp.isBlank()) {
            // set the prefs only directly if there was an activity passed, otherwise
            // we just want to send the event
            if (activity != null) {
                val openTimestamp = currentTimestamp
                val pref = PreferenceManager.getDefaultSharedPreferences(activity)
                pref.edit().putString("mixpanel_first_app_open", openTimestamp).apply()
            }

            val timestamp = currentTimestamp
            val firstOpenModel = TrackingEvent(
                "first_app_open_event",
                hashMapOf<String, Any>(
                     "timestamp" to timestamp
                ),
                arrayOf(SubjectType.SHUBI),
                false
            )
            analyticsTracker?.track(firstOpenModel)
            val firstOpenEvent = TrackedEvent("first_app_open_event")
            firstOpenEvent.properties.put("timestamp", timestamp)
            firstOpenEvent.send()
        }
    }
}
