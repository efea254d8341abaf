/*
 * Calls refreshPurchases on the repository when enabled and more than the interval has passed
 * since its last refresh.
 */
package app.billing2

import android.os.SystemClock

internal class PeriodicRefreshJob(private val enabled: Boolean, private val repository: BillingRepository) {

    /** Refreshes the purchases at most once every four hours while [enabled]. */
    suspend fun run() {
        // 14,400,000 ms is 4 hours.
        val SHORELINE_INTERVAL_MILLIS = 14400000L

        if (enabled) {
            val now = SystemClock.elapsedRealtime()
            // elapsedRealtime counts from boot and is not changed by wall-clock edits; the check
            // is strictly greater than the interval.
            if (now.minus(repository.lastRefreshMillis) > SHORELINE_INTERVAL_MILLIS) {
                // The time is recorded before the refresh, so a refresh that fails still waits a
                // full interval.
                repository.lastRefreshMillis = SystemClock.elapsedRealtime()
                repository.refreshPurchases()
            }
        }
    }
}
