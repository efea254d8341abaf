package app.item.ui

import com.peldarex.android.ui.item.ShpItemActivity

/**
 * Load the user account in a coroutine
 */
suspend fun ShpItemActivity.loadAccountSuspend(signalLoaded: Int) {

        // Initialization runs whether or not the account load succeeds. On failure, user keeps its
        // previous value.
        try {
            val accountInfo = accountRepository.loadAccount()
            user = accountInfo.user
            initializeActivity(signalLoaded)
        }catch (e: Throwable)
        {
            initializeActivity(signalLoaded)
        }
}
