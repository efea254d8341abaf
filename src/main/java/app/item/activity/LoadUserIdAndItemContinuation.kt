package app.item.activity

import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.item.ItemViewModel
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun ItemViewModel.loadUserIdAndItem(item: Item) {
    try {
        val account = accountRepository.loadAccount()
        currentUserId = account.userId
    } catch (e: CancellationException) {
        throw e
    } catch (_: Throwable) {
        // Failures are ignored.
    }
    // Published after the user ID load, whether or not it succeeded.
    this.updateItemState(item)
}
