/*
 * A named event with string properties, a creation time and an urgency flag. Equality and hashing
 * use only the name, so two events with the same name but different properties are equal and
 * collapse into one entry in a set or map key.
 */
package app.tracker

import java.util.Date

class TrackerEvent(val eventName: String) {
    val properties = HashMap<String, String>()
    /**
     * Set once, when the event is constructed.
     */
    val timestamp: Date = Date()
    var urgent: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrackerEvent) return false
        return eventName == other.eventName
    }

    override fun hashCode() = eventName.hashCode()

    override fun toString() = "PeldarexAPITrackerEvent(eventName=$eventName)"
}
