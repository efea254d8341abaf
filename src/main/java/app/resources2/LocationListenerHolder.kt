/*
 * Holds the main-thread Handler, a running flag and the update runnable for a
 * TrendingSearchesConsumer, so that all three can be shared through one object.
 */
package app.resources2

import android.os.Handler
import android.os.Looper
import app.discover.TrendingSearchesConsumer
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class LocationListenerHolder(
        val listener: TrendingSearchesConsumer,
        unit: TimeUnit
) {
    /**
     * Work posted here runs on the main thread, whichever thread posts it.
     */
    val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Starts as false; the AtomicBoolean lets threads change it without a lock.
     */
    val isRunning = AtomicBoolean(false)
    /**
     * Declared last, so handler and isRunning are already set when this holder is passed to
     * TaskRunnable.
     */
    val updateRunnable = TaskRunnable(this)
}
