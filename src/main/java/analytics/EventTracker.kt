package analytics

import acceptoffer.ActivityActionConsumer
import android.os.Build
import android.os.Handler
import app.compat.ViewUtils2
import app.inbox.EventDispatcher
import org.json.JSONArray
import org.json.JSONObject
import com.peldarex.android.shubi.ShubiEvent
import com.peldarex.android.shubi.ShubiEventListener
import java.util.concurrent.CopyOnWriteArrayList
import app.resources.FlushRunnable
import app.resources10.ApplicationHolder
import app.policy.ThreadPolicy

class EventTracker {

    val handler = Handler()
    val flushTask: Runnable = FlushRunnable(this, 16)

    var scheduled = false

    /**
     * The [ApplicationHolder] that will be used to add default parameters.
     */
    var applicationHolder: ApplicationHolder? = null

    /**
     * Enqueue arriving event for later flush
     */
    var eventQueue = JSONArray()

    var batch = JSONArray()

    var retryQueue = JSONArray()

    /**
     * Properties attached to every tracked event.
     */
    val superProperties = HashMap<String, Any?>()

    /**
     * Use this to attach a property that will be sent with every call.
     *
     * @param value the value you want to associate
     * @param key   the key to identify this value
     */
    fun putSuperProperty(value: Any?, key: String) {
        superProperties[key] = value
    }

    /**
     * Delay in milliseconds before the queue is flushed
     */
    val flushDelayMillis: Long = 15L * 1000L

    val flushExecutor = EventDispatcher(ActivityActionConsumer(this, 9), 18)

    /**
     * Synchronized so the check and the set of scheduled happen together and two threads cannot
     * both post flushTask.
     */
    @Synchronized
    fun scheduleFlush() {
        // Only the first call while scheduled is false posts a flush. Later calls just leave their
        // events in eventQueue until the flag is cleared again.
        if (!scheduled) {
            // With flushDelayMillis at 15000 the flush runs 15 s after the first event. A zero or
            // negative delay runs it at once on the calling thread.
            if (flushDelayMillis > 0) {
                handler.postDelayed(flushTask, flushDelayMillis)
            } else {
                flushTask.run()
            }

            scheduled = true
        }
    }

    val listeners = mutableListOf<EventDispatchListener>()

    /** Told of each event taken, with the super properties sent along, and of each batch sent (the developer tracking log). */
    @JvmField
    val eventListeners: MutableList<ShubiEventListener> = CopyOnWriteArrayList()

    fun track(event: TrackedEvent) {

        event.properties.apply {
            // Defaults go into the caller's own event.properties map, and only once
            // applicationHolder is set.
            applicationHolder?.let {
                put("premium_member", it.application.prefsStore.iapStatus.isActiveSubscriptionValid)
                put("distinct_id", it.application.trackingId.getId())
                put("version", "9.10.7")
                put("os_version", Build.VERSION.RELEASE)
                put("agent", "android")
                put("device_type", if (ViewUtils2.isTablet(it.application)) "tablet" else "phone")
            }
        }

        val eventName = event.eventName
        // A snapshot is taken here, so the super properties merged below never reach
        // event.properties.
        val properties = JSONObject(event.properties.toMap())

        try {
            val propertiesObject = JSONObject()
            if (eventName.isNotEmpty()) {
                propertiesObject.put("type", eventName)
            }
            // These are put after the event's own values, so a super property replaces an event
            // property with the same key.
            for ((key, value) in superProperties) {
                properties.put(key, value)
            }
            propertiesObject.put("data", properties)
            // Seconds since the epoch, e.g. 12_345_678 ms becomes 12_345.
            propertiesObject.put("date", System.currentTimeMillis() / 1000)
            eventQueue.put(propertiesObject)
            listeners.forEach {
                it.eventsAdded(propertiesObject)
            }
            val superStrings = superProperties.mapValues { it.value.toString() }
            eventListeners.forEach { it.onEvent(ShubiEvent.of(event), superStrings) }
        } catch (e: Exception) {
        }

        // Also runs when the try block threw. In that case the event is dropped and listeners are
        // not told, but a flush is still scheduled.
        scheduleFlush()
    }

    companion object {

        @JvmField
        val lock = ThreadPolicy(18)

        @Volatile
        @JvmField
        var instance: EventTracker? = null

        /** The one tracker of the process, created on first use. */
        @JvmStatic
        fun getInstance(): EventTracker =
            instance ?: synchronized(lock) { instance ?: EventTracker().also { instance = it } }
    }
}
