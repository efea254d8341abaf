/*
 * Stores the loaded account's user ID. Any throwable, cancellation included, leaves the previous
 * ID unchanged.
 */
package app.item.activity

import com.peldarex.android.item.ItemViewModel

internal suspend fun ItemViewModel.loadUserId() {
    try {
        val account = accountRepository.loadAccount()
        currentUserId = account.userId
    } catch (_: Throwable) {
        // Failures are ignored.
    }
}
