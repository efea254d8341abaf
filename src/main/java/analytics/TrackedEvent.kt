package analytics

class TrackedEvent(
    val eventName: String
){
    /**
     * The properties that are optional and might vary on each event.
     */
    val properties = HashMap<String, Any?>()

    /**
     * Additional properties merged into [properties] when the event is sent.
     */
    var extraProperties: MutableMap<String, Any?> = HashMap()

    /** The same map as [properties]. */
    val params: HashMap<String, Any?>
        get() = properties

    /** Sets the property [key] to [value]. */
    fun put(value: Any?, key: String) {
        properties[key] = value
    }

    /** Sets the property [key] to [value], as [put] does. */
    fun setTrait(value: Any?, key: String) = put(value, key)


    /**
     * Call this to send it off to for processing at a later point.
     */
    fun send() {
        // On a shared key the value from extraProperties wins. A second send() merges the same
        // entries again.
        this.properties += this.extraProperties
        EventTracker.getInstance().track(this)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        other as TrackedEvent
        // extraProperties takes no part in equality, and neither equals nor hashCode reads it.
        return eventName == other.eventName && properties == other.properties
    }

    override fun hashCode(): Int {
        // The hash follows the mutable properties map, so changing properties after storing the
        // event in a hash set hides it there.
        return eventName.hashCode() * 31 + properties.hashCode()
    }

    override fun toString(): String {
        return "ShubiEvent{" +
                " eventName=" + eventName +
                ", properties=" + properties +
                ", shubiProps=" + extraProperties +
                " }"
    }
}
