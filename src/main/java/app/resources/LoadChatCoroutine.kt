package app.resources

import account.ActionContinuation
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
            // Uses the view model's current itemId and chatId. The result is discarded and any
            // failure is ignored.
            withContext(
                repo.dispatcher,
                ActionContinuation(repo, itemId, chatId, activityId, null)
            )
        } catch (e: Throwable) {
            // swallowed
        }
    }
}
