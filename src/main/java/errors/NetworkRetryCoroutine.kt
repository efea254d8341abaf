package errors

import com.peldarex.android.ui.errors.ShpErrorNetworkConnectionActivity
import kotlinx.coroutines.withContext

suspend fun ShpErrorNetworkConnectionActivity.NetworkRetryCoroutine() {

    try {
        val repository = pingRepository
        // A successful ping clears the flag, so a later outage can open the screen again; either
        // way the activity closes.
        withContext(repository.dispatcher) { repository.runRefreshPing() }
        ErrorDialogs.networkErrorShown = false
        finish()
    } catch (e: Throwable) {
        // Ping failed: the network error stays flagged
        ErrorDialogs.networkErrorShown = true
        finish()
    }
}
