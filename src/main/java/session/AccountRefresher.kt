package session

import com.peldarex.android.core.common.entity.Account

class AccountRefresher(
    private val owner: PingSessionManager,
    private val account: Account
) {
    suspend fun run() {
        try {
            val loadedAccount = owner.settingsStore.loadAccount()
            owner.settingsStore.updateAccount(account, false)
            // The user id of the account loaded before the update is tracked.
            owner.trackLogin(account, loadedAccount.user.id)
        } catch (error: Throwable) {
            owner.settingsStore.updateAccount(account, false)
            owner.trackLogin(account, "")
        }
    }
}
