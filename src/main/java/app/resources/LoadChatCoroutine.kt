/*
 * Runs a dialog repository action for one activity on the repository's dispatcher. It uses the
 * view model's item and chat ids as they are when it starts. Any failure, including cancellation,
 * is swallowed.
 */
package app.resources

import account.performAction
import kotlinx.coroutines.withContext

class LoadChatCoroutine(
    val owner: ChatViewModel,
    val activityId: String
) {
    suspend operator fun invoke() {
        try {
            val repo = owner.dialogRepository
            val itemId = owner.itemId
            val chatId = owner.chatId
            withContext(repo.dispatcher) {
                repo.performAction(itemId, chatId, activityId)
            }
        } catch (e: Throwable) {
            // swallowed
        }
    }
}
