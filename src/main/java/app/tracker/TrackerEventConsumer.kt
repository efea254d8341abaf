/*
 * Mode 0 converts a TrackingEvent into a TrackerEvent. It adds session and device properties,
 * stringifies every value, queues the result on the relay, notifies the relay's observers and, if
 * the relay is idle, starts its timeout task. Every other mode clears the queue and marks the
 * relay inactive.
 */
package app.tracker

import app.analytics.TrackingEvent
import android.os.Build
import app.compat.ViewUtils2
import io.reactivex.rxjava3.functions.Consumer

class TrackerEventConsumer(private val tracker: EventRelay, private val mode: Int) :
    Consumer<Any> {
    override fun accept(event: Any) {
        with(tracker) {
            when (mode) {
                0 -> {
                    event as TrackingEvent
                    val properties = event.properties
                    // Standard properties are added only when a session exists. They are written
                    // into the incoming event's own map, so they also appear in the copy.
                    session?.let { mom ->
                        mom.application.let {
                            properties["premium_member"] = it.prefsStore.iapStatus.isActiveSubscriptionValid
                            properties["distinct_id"] = it.trackingId.getId()
                            properties["version"] = "9.10.7"
                            properties["os_version"] = Build.VERSION.RELEASE
                            properties["agent"] = "android"
                            properties["device_type"] = if (ViewUtils2.isTablet(it)) "tablet" else "phone"
                        }
                    }
                    val newEvent = TrackerEvent(event.name)
                    // Property values are sent as strings; booleans become "1"/"0"
                    properties.forEach { entry ->
                        val key = entry.key as String
                        val value = entry.value
                        // For example, 42 becomes "42" and a null value becomes "".
                        val sValue = when (value) {
                            is Boolean -> if (value) "1" else "0"
                            "true" -> "1"
                            "false" -> "0"
                            else -> value?.toString() ?: ""
                        }
                        newEvent.properties[key] = sValue
                    }
                    newEvent.urgent = event.urgent
                    pendingEvents.add(newEvent)
                    for (observer in observers) {
                        observer.onEvent(newEvent)
                    }
                    // The active flag makes only the first event after a reset schedule
                    // timeoutTask. With timeoutMillis of 5000 the task runs after 5 s; with zero
                    // or less it runs at once on the calling thread. Active stays true until a
                    // reset clears it.
                    if (!active) {
                        if (timeoutMillis > 0) {
                            handler.postDelayed(timeoutTask, timeoutMillis)
                        } else {
                            timeoutTask.run()
                        }
                        active = true
                    }
                }
                else -> {
                    // The same reset that ApiTrackerHandler.accept performs.
                    pendingEvents.clear()
                    active = false
                }
            }
        }
    }
}
