/*
 * Retries from the network-error screen by refreshing the ping on the repository's dispatcher. It
 * clears networkErrorShown on success so the screen may appear again, and closes the screen in
 * either case.
 */
package errors

import com.peldarex.android.ui.errors.ShpErrorNetworkConnectionActivity
import kotlinx.coroutines.withContext
import ping.sync.refreshPing

suspend fun ShpErrorNetworkConnectionActivity.NetworkRetryCoroutine() {

    try {
        val repository = errorTracker
        withContext(repository.dispatcher) { repository.refreshPing() }
        ErrorDialogs.networkErrorShown = false
        finish()
    } catch (e: Throwable) {
        // Ping failed: the network error stays flagged
        ErrorDialogs.networkErrorShown = true
        finish()
    }
}
