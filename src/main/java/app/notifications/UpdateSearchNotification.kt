package app.notifications

import com.peldarex.android.core.common.entity.Account

suspend fun updateSearchNotification(viewModel: AccountViewModel, isChecked: Boolean) {
    try {
        // The returned account, not isChecked alone, goes to storeAccount; nothing is passed
        // on failure.
        val account: Account = viewModel.dataStore.updateSearchNotification(isChecked)
        storeAccount(viewModel, account)
    } catch (_e: Throwable) {
        // Failures are ignored
    }
}
