/*
 * Removes a sell-watchlist entry, using "ot" when sort is null, and returns true only if
 * checkResponse does not throw.
 */
package app.discover4

class ValidatedQueryContinuation(
    private val repository: DiscoverRepository2,
    private val source: String,
    private val category: String,
    private val sort: String?
) {
    suspend fun execute(): Boolean {
        val s = sort ?: "ot"
        repository.checkResponse(repository.peldarexApi.removeFromSellWatchlist(source, category, s))
        return true
    }
}
