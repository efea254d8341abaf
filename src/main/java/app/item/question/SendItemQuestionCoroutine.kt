package app.item.question

import com.peldarex.android.core.common.entity.item.Item
import kotlinx.coroutines.withContext

class SendItemQuestionCoroutine(private val listener: MainViewModel, private val itemId: String?,
                                private val newId: String?) {

    /**
     * Executes item request
     */
    suspend fun run() {
        try {
            val repository = this.listener.repository
            val itemId = itemId
            val newId = newId
            // requestItem runs on the repository's dispatcher. Its result is handled on the
            // listener's dispatcher.
            val item: Item = withContext(repository.dispatcher) {
                repository.requestItem(itemId, newId)
            }
            withContext(this.listener.dispatcher) {
                RunOnUiItemCoroutine(listener, item).run()
            }
        } catch (throwable: Throwable) {
            // Any failure, including one from RunOnUiItemCoroutine, ends in ErrorCleanupCoroutine.
            withContext(listener.dispatcher) {
                ErrorCleanupCoroutine(listener, throwable).run()
            }
        }
    }

}
