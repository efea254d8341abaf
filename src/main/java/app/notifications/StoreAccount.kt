package app.notifications

import com.peldarex.android.core.common.entity.Account

/**
 * Passes the [Account] to the account repository; failures are ignored.
 */
suspend fun storeAccount(viewModel: AccountViewModel, acc: Account) {
    try {
        // Every Throwable is caught, cancellation included, so this never throws to its caller.
        viewModel.accountRepository.updateAccount(acc,false)
    } catch (_e: Throwable) {
    }
}
