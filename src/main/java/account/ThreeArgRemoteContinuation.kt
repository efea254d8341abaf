package account

/**
 * Posts an answer to a message and converts the API response with toItem.
 */
suspend fun ThreeArgRemoteContinuation(repository: ItemRepository, id: String, messageId: String, text: String) = repository.toItem(repository.api.answerQuestion(id, messageId, text))
