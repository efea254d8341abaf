/*
 * Implements Activity lifecycle callbacks whose behaviour depends on which constructor built the
 * instance. That constructor sets mode and stores the object to act on in target, and each
 * callback switches on mode. Mode 0 sends starts and stops to a SessionTracker. Mode 1 may refresh
 * a KeepAliveTracker's last keep-alive time on start and stop. Mode 2 logs lifecycle events and
 * the launching intent's extras. Callbacks that have no work for a mode fall into empty branches.
 */
package app.session

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.billing.ProductDetailsRequest
import org.joda.time.DateTime
import org.joda.time.Duration
import ping.sync.KeepAliveTracker

/**
 * Activity lifecycle callbacks that, depending on the constructor used, track sessions,
 * refresh a keep-alive timestamp or log lifecycle events.
 */
class LifecycleLogger : Application.ActivityLifecycleCallbacks {
    /**
     * The real type of target depends on mode, and the casts in the callbacks rely on the pairing
     * each constructor sets up. Changing one without the other gives a ClassCastException.
     */
    private val target: Any

    // 0: session tracking, 1: keep-alive refresh, 2: lifecycle logging
    private val mode: Int

    constructor(sessionTracker: SessionTracker) {
        mode = 0
        target = sessionTracker
    }

    constructor(keepAliveTracker: KeepAliveTracker) {
        mode = 1
        target = keepAliveTracker
    }

    constructor() {
        mode = 2
        // Mode 2 creates its own logger with a fixed tag, and the log getter casts target back to
        // it.
        target = ProductDetailsRequest("shp_" + "Lifecycle")
    }

    // Logger held in target for mode 2
    private val log: ProductDetailsRequest
        get() = target as ProductDetailsRequest

    /**
     * Only mode 2 acts here: it logs the creation, then dumps the extras of the intent that
     * started the activity.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        when (mode) {
            0 -> {}
            1 -> {}
            else -> {
                log.logMessage("Lifecycle:onCreate(); - " + activity.localClassName)
                val intent = activity.intent
                if (intent != null) {
                    val name = activity.localClassName + " Intent Extras"
                    logExtras(intent.extras, name)
                }
            }
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        when (mode) {
            0 -> {}
            1 -> {}
            else -> log.logMessage("Lifecycle:onDestroy(); - " + activity.localClassName)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        when (mode) {
            0 -> {}
            1 -> {}
            else -> log.logMessage("Lifecycle:onPause(); - " + activity.localClassName)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        when (mode) {
            0 -> {}
            1 -> {}
            else -> log.logMessage("Lifecycle:onResume(); - " + activity.localClassName)
        }
    }

    override fun onActivitySaveInstanceState(
        activity: Activity,
        bundle: Bundle,
    ) {
        // A when with no branches, so no mode does anything when instance state is saved.
        when (mode) {
        }
    }

    override fun onActivityStarted(activity: Activity) {
        when (mode) {
            // Every start asks the tracker whether more than 30 minutes have passed since the last
            // recorded stop.
            0 -> {
                (target as SessionTracker).checkNewSession()
            }
            1 -> {
                val keepAliveTracker = target as KeepAliveTracker
                // The keep-alive time is refreshed only when its age is at most maxAge and more
                // than one minute. With a maxAge of 10 minutes, an age of 5 minutes refreshes,
                // while 30 seconds or 20 minutes leaves it unchanged. Each Duration reads the
                // clock separately.
                if (!Duration(
                        keepAliveTracker.getLastKeepAlive(),
                        DateTime.now()
                    ).isLongerThan(keepAliveTracker.maxAge) && Duration(
                        keepAliveTracker.getLastKeepAlive(),
                        DateTime.now()
                    ).isLongerThan(
                        Duration.standardMinutes(1)
                    )
                ) {
                    keepAliveTracker.setLastKeepAlive(DateTime.now())
                }
            }
            else -> {
                log.logMessage("Lifecycle:onStart(); - " + activity.localClassName)
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        when (mode) {
            // The next start measures its 30 minutes from this stop.
            0 -> (target as SessionTracker).recordStopTime()
            1 -> {
                val keepAliveTracker = target as KeepAliveTracker
                // Same refresh rule as in onActivityStarted, so both start and stop can move the
                // keep-alive time forward.
                if (!Duration(
                        keepAliveTracker.getLastKeepAlive(),
                        DateTime.now()
                    ).isLongerThan(keepAliveTracker.maxAge) && Duration(
                        keepAliveTracker.getLastKeepAlive(),
                        DateTime.now()
                    ).isLongerThan(
                        Duration.standardMinutes(1)
                    )
                ) {
                    keepAliveTracker.setLastKeepAlive(DateTime.now())
                }
            }
            else -> {
                log.logMessage("Lifecycle:onStop(); - " + activity.localClassName)
            }
        }
    }

    /**
     * Writes one block: a START marker, then "null", "empty" or one key/value line per key, then
     * an END marker. Each value is printed through string concatenation.
     */
    private fun logExtras(extras: Bundle?, name: String) {
        log.logMessage("------ START " + name + " ------")
        if (null == extras) {
            log.logMessage("null")
        } else if (extras.isEmpty) {
            log.logMessage("empty")
        } else {
            for (key in extras.keySet()) {
                log.logMessage("key: " + key + " value: " + extras[key])
            }
        }
        log.logMessage("------ END " + name + " ------")
    }
}
