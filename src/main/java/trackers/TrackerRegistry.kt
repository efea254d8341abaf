package trackers

import analytics.Destination

/**
 * The trackers that the app registers at start. A tracker that is not registered is skipped by
 * its callers.
 */
object TrackerRegistry {

    /**
     * Sets user properties at an analytics destination.
     */
    fun interface UserPropertyTracker {
        fun setProperty(name: String, value: String?, destination: Destination)
    }

    @JvmStatic
    var userPropertyTracker: UserPropertyTracker? = null
}
