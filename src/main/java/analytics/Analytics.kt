package analytics

import android.content.Context

/**
 * Screens report their events here; each one goes out through the app's event tracker.
 */
class Analytics {

    companion object {
        /** Sends one event without extra properties. Throws when the tracker is not set up yet. */
        @JvmStatic
        fun trackEvent(context: Context, eventName: String) {
            TrackedEvent(eventName).send()
        }
    }
}
