package app.notifications

import com.peldarex.android.core.common.entity.Account

suspend fun updateSearchNotification(viewModel: AccountViewModel, isChecked: Boolean) {
    try {
        // The returned account, not isChecked alone, goes to launchAccountJob; nothing is passed
        // on failure.
        val account: Account = viewModel.dataStore.updateSearchNotification(isChecked)
        viewModel.launchAccountJob(account)
    } catch (_e: Throwable) {
        // Failures are ignored
    }
}
