package app.item.activity

import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.item.ItemViewModel

internal suspend fun ItemViewModel.loadUserIdAndItem(item: Item) {
    try {
        val account = accountRepository.loadAccount()
        currentUserId = account.userId
        // Published only once the user ID is set; a failed load skips it.
        this.updateItemState(item)
    } catch (_: Throwable) {
        // Failures are ignored.
    }
}
