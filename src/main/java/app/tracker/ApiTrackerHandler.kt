/*
 * Serves as both filter and consumer in an Rx chain. test lets through only tracking events tagged
 * with the API subject type. accept then drops every pending event on the relay and marks it
 * inactive, ignoring the value it receives.
 */
package app.tracker

import app.subjects.SubjectType
import app.analytics.TrackingEvent
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Predicate

class ApiTrackerHandler(private val tracker: EventRelay) :
    Predicate<Any>, Consumer<Any> {
    override fun test(t: Any): Boolean {
        // A value that is not a TrackingEvent throws ClassCastException.
        val event = t as TrackingEvent
        return event.subjects.contains(SubjectType.SHPOCKAPI)
    }

    override fun accept(t: Any) = with(tracker) {
        pendingEvents.clear()
        active = false
    }
}
