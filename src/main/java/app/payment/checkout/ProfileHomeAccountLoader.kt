/*
 * Loads the account from the checkout view model's repository and posts it as the selection. A
 * failed load returns early, and any failure while posting is swallowed.
 */
package app.payment.checkout

import com.peldarex.android.core.common.entity.Account

class ProfileHomeAccountLoader(
    private val viewModel: CheckoutViewModel
) {
    suspend fun load() {
        val account: Account?
        try {
            account = viewModel.accountRepository.loadAccount()
        } catch (e: Throwable) {
            return
        }
        try {
            // postValue hands the account to the main thread, so this suspend function may run on
            // any dispatcher.
            viewModel.mutableSelection.postValue(account)
        } catch (e: Throwable) {
        }
    }
}
