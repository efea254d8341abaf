package account

/**
 * Posts a question on an item and converts the API response with toItem.
 */
suspend fun TwoArgRemoteContinuation(repository: ItemRepository, id: String, text: String) = repository.toItem(repository.api.askQuestion(id, text))
