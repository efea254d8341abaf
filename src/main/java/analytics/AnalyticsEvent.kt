package analytics

/**
 * An event that a screen names and fills with properties; [send] hands it on to the event tracker as a
 * [TrackedEvent], with [extras] merged over the properties.
 */
class AnalyticsEvent(val eventName: String) {

    var properties: MutableMap<String, Any?> = HashMap()

    /** The same map as [properties]. */
    val params: MutableMap<String, Any?>
        get() = properties

    /** The same map as [properties]. */
    val parameters: MutableMap<String, Any?>
        get() = properties

    /** Additional properties merged into [properties] when the event is sent. */
    var extras: Map<String, Any?> = HashMap()

    /** Sets the property [key] to [value]. */
    fun put(value: Any?, key: String) {
        properties[key] = value
    }

    fun send() {
        val event = TrackedEvent(eventName)
        event.properties.putAll(properties)
        event.extraProperties = HashMap(extras)
        event.send()
    }

    /** Sends the event, as [send] does. */
    fun track() = send()
}
