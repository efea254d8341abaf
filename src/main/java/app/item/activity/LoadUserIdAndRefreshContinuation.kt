/*
 * Stores the loaded account's user ID, then resets chat interaction. Any throwable, cancellation
 * included, is swallowed and skips the reset.
 */
package app.item.activity

import com.peldarex.android.item.ItemViewModel

internal suspend fun ItemViewModel.loadUserIdAndRefresh() {
    try {
        val account = accountRepository.loadAccount()
        currentUserId = account.userId
        resetChatInteraction()
    } catch (_: Throwable) {
        // Failures are ignored.
    }
}
