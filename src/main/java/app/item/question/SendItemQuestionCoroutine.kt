/*
 * Runs the repository item request, then passes the returned item, or any thrown error, to a
 * follow-up step on the listener's dispatcher. The follow-up is RunOnUiItemCoroutine on success
 * and ErrorCleanupCoroutine on failure.
 */
package app.item.question

import account.itemRequestSuspend
import com.peldarex.android.core.common.entity.item.Item
import kotlinx.coroutines.withContext

class SendItemQuestionCoroutine(private val listener: RemoveQuestionClickListener, private val itemId: String,
                                private val newId: String) {

    /**
     * Executes item request
     */
    suspend fun run() {
        try {
            val repository = this.listener.repository
            val itemId = itemId
            val newId = newId
            // The answer is removed through the repository. Its result is handled on the listener's
            // dispatcher.
            val item: Item = repository.itemRequestSuspend(itemId, newId)
            withContext(this.listener.dispatcher) {
                RunOnUiItemCoroutine(listener, item, null).invokeSuspend(Unit)
            }
        } catch (throwable: Throwable) {
            withContext(listener.dispatcher) {
                ErrorCleanupCoroutine(listener, throwable, null).invokeSuspend(Unit)
            }
        }
    }

}
