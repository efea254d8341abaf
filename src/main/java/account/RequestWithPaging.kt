/*
 * Forwards the item id, page token and optional page size to searchListableCategories and returns
 * the raw response, with no mapping or error handling.
 */
package account

class RequestWithPaging(
    private val repository: CascaderRepository,
    private val itemId: String,
    private val pageToken: String,
    private val pageSize: Int?
) {
    suspend operator fun invoke() = repository.api.searchListableCategories(itemId, pageToken, pageSize)
}
