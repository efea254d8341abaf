package app.tracker

/**
 * Told of each event that [EventRelay] queues, in the order the relay queues them.
 */
fun interface TrackerEventObserver {
    fun onEvent(event: TrackerEvent)
}
