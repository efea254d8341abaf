package app.analytics

import app.helpers.analyticsTracker
import app.startup2.Initializer
import app.subjects.SubjectHolder

/**
 * The app's analytics entry point: each event goes onto the shared tracking subject, where every
 * tracker takes the events tagged for it (the API relay takes SHPOCKAPI). As an initializer it
 * becomes the global [analyticsTracker] when the application starts.
 */
class AnalyticsReporter(private val trackingSession: SubjectHolder) : Initializer {

    fun track(event: TrackingEvent) {
        trackingSession.subject.onNext(event)
    }

    override fun init() {
        analyticsTracker = this
    }
}
