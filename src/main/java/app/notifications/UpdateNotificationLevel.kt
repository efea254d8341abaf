package app.notifications

import com.peldarex.android.core.common.entity.Account
import com.peldarex.android.core.common.entity.NotificationsLevel

suspend fun updateNotificationLevel(viewModel: AccountViewModel, notificationsLevel: NotificationsLevel) {
    try {
        // The enum's value is sent; the level shown afterwards comes from the returned account.
        val account: Account = viewModel.dataStore.updateNotificationLevel(notificationsLevel.value)
        storeAccount(viewModel, account)
        // postValue may be called from any thread; observers receive the level later, on the main
        // thread.
        viewModel.stateData.postValue(account.notificationSettings.notificationLevel)
    } catch (_e: Throwable) {
        // A failed update shows the last saved level again instead of the unsaved choice.
        viewModel.stateData.value?.let { viewModel.stateData.postValue(it) }
    }
}
