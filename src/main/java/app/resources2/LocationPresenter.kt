package app.resources2

import location.LocationReceiver

abstract class LocationPresenter constructor(var onUpdateLocationListener: LocationReceiver) {

    abstract fun start()

    abstract fun stop()

    abstract fun requestUpdate()

    companion object {
        // Built with type 0, so every method on it takes its else branch.
        val defaultCallbacks = CallbackDispatcher(0)
    }
}
