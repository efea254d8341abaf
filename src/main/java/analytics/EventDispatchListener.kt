package analytics

import org.json.JSONObject

/**
 * Told by [EventTracker] about each event it has queued, in the form that will be sent.
 */
interface EventDispatchListener {
    fun eventsAdded(event: JSONObject)
}
