/*
 * Keeps the account for the e-mail settings screen in accountLiveData. Creation observes the
 * account repository's secondary state and launches a load that seeds the value. publishAccount
 * launches an update through the account repository and posts the account at once.
 */
package app.emailsettings

import account.AccountRemoteSource
import app.account.AccountRepository
import com.peldarex.android.core.common.entity.Account
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class EmailSettingsRepository(
    private val coroutineScope: CoroutineScope,
    val accountRepository: AccountRepository,
    internal val service: AccountRemoteSource
) {
    internal val disposables = CompositeDisposable()
    internal val accountObserver = SettingsObserver(this, 0)
    internal val accountLiveData = MutableLiveData<Account>()

    init {
        (accountRepository.accountState.secondary as MutableLiveData<Account>).observeForever(accountObserver)

        coroutineScope.launch {
            try {
                val acc = accountRepository.loadAccount()
                // setValue needs the main thread, so coroutineScope must dispatch there; a failed
                // load leaves the value unset.
                accountLiveData.value = acc
            } catch (e: Throwable) {
                // a failed load leaves the current value untouched
            }
        }
    }

    fun publishAccount(account: Account) {
        coroutineScope.launch {
            try {
                accountRepository.updateAccount(account, false)
            } catch (e: Throwable) {
                // a failed update is ignored
            }
        }
        // Posted without waiting for the launched update, so the account shows even when that
        // update fails.
        accountLiveData.postValue(account)
    }
}
