/*
 * Loads the account once, caches it on the view model and posts it to observers.
 */
package app.address.input

import com.peldarex.android.core.common.entity.Account

class AccountLoadCoroutine(private val viewModel: ItemActionViewModel) {

    suspend operator fun invoke() {
        var account: Account
        try {
            account = viewModel.accountRepository.loadAccount()
        } catch (t: Throwable) {
            // A failed load leaves the cached account and its LiveData unchanged.
            return
        }
        try {
            viewModel.account = account
            viewModel.accountLiveData.postValue(viewModel.account)
        } catch (t: Throwable) {
        }
    }
}
