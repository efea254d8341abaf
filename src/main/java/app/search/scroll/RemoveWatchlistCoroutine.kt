/*
 * Removes the card's item from the watchlist and clears its toggle. It then posts success with the
 * card and its position, or the exception's errors, to watchlistState.
 */
package app.search.scroll

import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.util.CommonUtils
import com.peldarex.android.core.common.entity.component.ActionCard

suspend fun SearchViewModel.removeWatchlistCoroutine(itemCard: ActionCard.ItemCard, position: Int) {
    try {
        watchlistRepository.removeFromWatchlist(itemCard.itemId)
        itemCard.watchlistToggle = false
        watchlistState.postValue(StatusResult(LoadState.SUCCESS, Pair(itemCard, position)))
    } catch (ex: Throwable) {
        // Any Throwable is turned into an error state here, and nothing is rethrown to the caller.
        watchlistState.postValue(StatusResult(LoadState.ERROR, errors = CommonUtils.getErrors(ex).toList()))
    }
}
