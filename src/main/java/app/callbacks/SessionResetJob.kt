package app.callbacks

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.withContext

internal class SessionResetJob(
    private val handler: LogoutHandler,
) {
    suspend operator fun invoke() {
        // Failures while resetting the session are ignored.
        runCatching {
            val accountRepository = handler.accountRepository
            val accountCache = accountRepository.accountCache
            accountCache.account = null
            // A fresh instance, so observers of the old one receive no later account values.
            accountCache.accountLiveData = MutableLiveData()
            withContext(accountRepository.ioDispatcher) { accountRepository.clearUserData() }
        }
    }
}
