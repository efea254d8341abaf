/*
 * Saves the given account and tracks a login, using the loaded user's id when loading the account
 * succeeds.
 */
package session

import com.peldarex.android.core.common.entity.Account

class AccountRefresher(
    private val owner: PingSessionManager,
    private val account: Account
) {
    suspend fun run() {
        try {
            val loadedAccount = owner.accountRepository.loadAccount()
            owner.accountRepository.updateAccount(account, false)
            PingSessionManager.trackLogin(owner, account, loadedAccount.user.id)
        } catch (error: Throwable) {
            // Any failure still saves the account, then tracks the login with an empty id.
            owner.accountRepository.updateAccount(account, false)
            PingSessionManager.trackLogin(owner, account, "")
        }
    }
}
