package app.notifications

import com.peldarex.android.core.common.entity.Account

suspend fun updateTipsAndTricks(viewModel: AccountViewModel, isChecked: Boolean) {
    try {
        // storeAccount runs only when the data store call returns; any throw skips it.
        val account: Account = viewModel.dataStore.updateTipsAndTricks(isChecked)
        storeAccount(viewModel, account)
    } catch (_e: Throwable) {
        // Failures are ignored
    }
}
