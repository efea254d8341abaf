/*
 * Loads the four parts of the profile watchlist at the same time and publishes them as one
 * Watchlist in the view model's watchlistLiveData. Selling info, buying info, the count and the
 * saved searches each run in their own async block on their repository's dispatcher. Once all four
 * finish, their results build the Watchlist; if any one fails, an empty Watchlist is published
 * instead.
 */
package app.profile2

import account.FetchSavedSearchesAction
import app.discover4.WatchlistCountContinuation
import app.discover4.WatchlistInfoContinuation
import com.peldarex.android.core.common.entity.Watchlist
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

class WatchlistInfoCoroutine(
    private val viewModel: ProfileViewModel,
) {

    /**
     * liveData.value is set directly, and LiveData only accepts that on the main thread, so the
     * calling coroutine must run there.
     */
    suspend fun invoke(scope: CoroutineScope) {
        scope.run {
            try {
                val deferred = async {
                    val discoverRepository = viewModel.repository
                    withContext(discoverRepository.dispatcher) { WatchlistInfoContinuation(discoverRepository, "sell", "SELLING").execute() }
                }
                val deferred1 = async {
                    val discoverRepository = viewModel.repository
                    withContext(discoverRepository.dispatcher) { WatchlistInfoContinuation(discoverRepository, "buy", "BUYING").execute() }
                }
                val deferred2 = async {
                    val discoverRepository = viewModel.repository
                    withContext(discoverRepository.dispatcher) { WatchlistCountContinuation(discoverRepository).execute() }
                }
                val deferred3 = async {
                    val profileRepository = viewModel.profileRepository
                    // Only the size of the returned saved-search list goes into the Watchlist.
                    withContext(profileRepository.dispatcher) { FetchSavedSearchesAction(profileRepository, false)() }
                }
                // awaitAll fails as soon as any of the four fails, which sends control to the
                // catch. After it succeeds, each await below only reads a finished result.
                awaitAll(deferred, deferred1, deferred2, deferred3)
                val liveData = viewModel.watchlistLiveData
                val watchlist = Watchlist(deferred.await(), deferred1.await(), deferred2.await(), deferred3.await().size)
                // Comparing with Watchlist.equals first avoids notifying observers when a reload
                // yields an equal value, such as the same four counts.
                if (liveData.value != watchlist) {
                    liveData.value = watchlist
                }
            } catch (e: Throwable) {
                // Any failed request falls back to an empty watchlist
                val liveData = viewModel.watchlistLiveData
                // The same equality check applies here, so repeated failures publish the empty
                // Watchlist only once in a row.
                val watchlist = Watchlist()
                if (liveData.value != watchlist) {
                    liveData.value = watchlist
                }
            }
        }
    }
}
