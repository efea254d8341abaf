/*
 * Saves the given account through the owner's repository with false, and swallows any Throwable so
 * that run never throws.
 */
package session

import com.peldarex.android.core.common.entity.Account

class AccountUpdater(
    private val owner: PingSessionManager,
    private val account: Account
) {
    suspend fun run() {
        try {
            owner.accountRepository.updateAccount(account, false)
        } catch (e: Throwable) {
            // Failures while updating the account are ignored.
        }
    }
}
