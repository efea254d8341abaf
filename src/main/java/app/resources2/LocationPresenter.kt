/*
 * Base for a location source that can be started, stopped or asked for a single update, and that
 * sends its fixes to a receiver which can be swapped.
 */
package app.resources2

import location.LocationReceiver

abstract class LocationPresenter constructor(@JvmField var listener: LocationReceiver) {

    /**
     * Replaces the receiver that the source's fixes go to.
     */
    fun setLocationListener(listener: LocationReceiver) {
        this.listener = listener
    }

    abstract fun startUpdates()

    abstract fun stopUpdates()

    abstract fun requestUpdate()

    companion object {
        // Type 0 makes onLocation discard every fix, so this shared instance can stand in as a
        // receiver that does nothing.
        @JvmField
        val defaultCallbacks = CallbackDispatcher(0)
    }
}
