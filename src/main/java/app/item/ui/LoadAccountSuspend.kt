/*
 * Loads the account and stores its user on the activity, then initializes the activity with the
 * given signal.
 */
package app.item.ui

import com.peldarex.android.ui.item.ShpItemActivity
import kotlin.coroutines.cancellation.CancellationException

/**
 * Load the user account in a coroutine
 */
suspend fun ShpItemActivity.loadAccountSuspend(signalLoaded: Int) {

        // Cancellation is rethrown so the coroutine stops; any other failure leaves user
        // unchanged, and initialization still runs.
        try {
            val accountInfo = accountRepository.loadAccount()
            user = accountInfo.user
        }catch (e: CancellationException)
        {
            throw e
        }catch (e: Throwable)
        {
        }
        initializeActivity(signalLoaded)
}
