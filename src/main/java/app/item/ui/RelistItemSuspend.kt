package app.item.ui

import com.peldarex.android.ui.item.ShpItemActivity
import kotlinx.coroutines.withContext

suspend fun ShpItemActivity.relistItemSuspend(itemId: String) {

        // Both outcomes are delivered on dispatcher. Any throw, including one from the result
        // handler, goes to the error handler.
        try {
        val relisted: Boolean = relistItemApi.relistItem(itemId, item?.id ?: "")

            withContext(dispatcher) {
                relistResultCoroutine(relisted, this@relistItemSuspend)
            }
        }catch (e: Throwable) {
            withContext(dispatcher) {
            relistErrorCoroutine(this@relistItemSuspend)
            }
        }
}
