/*
 * Suspend function object that calls removeFromWatchlist for itemId, sending flag as 1 or 0, then
 * passes the response to the repository's checkResponse, and returns true unless that step throws.
 */
package app.discover4

import com.peldarex.android.core.network.entity.NetworkResponse
import kotlinx.coroutines.CoroutineScope

class RemoteFetchAltLambda(
    private val repository : DiscoverRepository2,
    val itemId : String,
    private val flag: Boolean) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        // fetch data from remote
        val int = if(this.flag) { 1 } else { 0 }
        val response: NetworkResponse<*> = repository.peldarexApi.removeFromWatchlist(this.itemId,int)

        // handle response
        repository.checkResponse(response)

        return true
    }
}
