package app.resources2

import android.os.Handler
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A wait for a location fix that gives up after a timeout. The location receiver (CallbackAdapter
 * kind 6) completes it once: it sets [delivered], removes [timeoutRunnable] from [handler] and
 * tells [callback]'s listener that a location is ready.
 */
class PendingLocationRequest(
    val handler: Handler,
    val timeoutRunnable: Runnable,
    val callback: Callback,
) {
    val delivered = AtomicBoolean(false)

    class Callback(val listener: Listener)

    fun interface Listener {
        fun setLocationReady(ready: Boolean)
    }
}
