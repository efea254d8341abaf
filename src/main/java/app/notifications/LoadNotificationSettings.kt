/*
 * Loads the account and copies its notification settings into the view model: tips into
 * pendingData, discounts into errorData, level into stateData and search into resultData. If the
 * load throws, nothing is written.
 */
package app.notifications

import com.peldarex.android.core.common.entity.Account

suspend fun loadNotificationSettings(viewModel: AccountViewModel) {
    try {
        val account: Account = viewModel.accountRepository.loadAccount()
        viewModel.pendingData.value = (account.notificationSettings.tipsAndTricks)
        viewModel.errorData.value = (account.notificationSettings.discountAndPromotion)
        viewModel.stateData.value = (account.notificationSettings.notificationLevel)
        viewModel.resultData.value = (account.notificationSettings.searchNotification)
    } catch (_e: Throwable) {
        // Failures are ignored
    }
}
