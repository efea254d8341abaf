/*
 * Calls sendPrivateMessage on the repository's PeldarexApi with the three ids, then converts the
 * response plus the offer text into an Item and Chat pair through the repository's toItem.
 */
package account

internal class FetchItemCoroutine(
    private val repository: ItemResponseMapper,
    private val itemId: String,
    private val chatId: String,
    private val respondToActivityId: String,
    private val offer: String
) {
    suspend fun fetchItem(): Pair<Item, Chat> {
        with(repository.peldarexApi) {
            val response = sendPrivateMessage(itemId, chatId, respondToActivityId)

            return with(repository) { response.toItem(offer) }
        }
    }
}
