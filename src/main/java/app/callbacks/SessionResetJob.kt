/*
 * Clears the cached account state held by the handler's repository and then runs account deletion
 * on the repository's dispatcher.
 */
package app.callbacks

import androidx.lifecycle.MutableLiveData
import app.account.DeleteAccountAction
import com.peldarex.android.core.common.entity.Account
import kotlinx.coroutines.withContext

internal class SessionResetJob(
    private val handler: LogoutHandler,
) {
    suspend operator fun invoke() {
        // Failures while resetting the session are ignored.
        runCatching {
            val accountRepository = handler.accountRepository
            val accountCache = accountRepository.accountState
            // The cache is cleared before deletion runs. Swapping in a new LiveData leaves
            // observers of the old instance without further updates.
            accountCache.primary = null
            accountCache.secondary = MutableLiveData<Account>()
            // An exception thrown here is swallowed by runCatching.
            withContext(accountRepository.dispatcher) { DeleteAccountAction(accountRepository)() }
        }
    }
}
