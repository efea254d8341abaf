package app.notifications

import com.peldarex.android.core.common.entity.Account

suspend fun updateTipsAndTricks(viewModel: AccountViewModel, isChecked: Boolean) {
    try {
        // launchAccountJob runs only when the data store call returns; any throw skips it.
        val account: Account = viewModel.dataStore.updateTipsAndTricks(isChecked)
        viewModel.launchAccountJob(account)
    } catch (_e: Throwable) {
        // Failures are ignored
    }
}
