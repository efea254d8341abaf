/*
 * Sends a question about an item and then runs WatchItemJob for that item on the listener's
 * dispatcher. If any step throws, ItemErrorToastCoroutine runs on the same dispatcher instead.
 */
package app.item.question

import account.TwoArgRemoteContinuation
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.core.common.entity.item.Question
import kotlinx.coroutines.withContext

class SendQuestionCoroutine(private val listener: AskQuestionClickListener2, private val item: Item,
                            private val question: Question) {

    /**
     * Executes question sending
     */
    suspend fun run() {
        try {
            val repository = this.listener.repository
            val itemId = item.id
            val questionMessage = question.message
            // The remote step runs on the repository's own dispatcher. WatchItemJob starts only if
            // this block returns without throwing.
            withContext(repository.dispatcher) {
                TwoArgRemoteContinuation(repository, itemId, questionMessage)
            }
            withContext(this.listener.dispatcher) {
                WatchItemJob(listener, item).run()
            }
        } catch (throwable: Throwable) {
            withContext(listener.dispatcher) {
                ItemErrorToastCoroutine(listener, throwable, null).invokeSuspend(Unit)
            }
        }
    }

}
