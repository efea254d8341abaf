/*
 * Adds the card's item to the watchlist, then posts success with the card and its position, or the
 * exception's errors, to watchlistState.
 */
package app.search.scroll

import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.util.CommonUtils
import com.peldarex.android.core.common.entity.component.ActionCard

suspend fun SearchViewModel.addWatchlistCoroutine(itemCard: ActionCard.ItemCard, position: Int) {
    try {
        watchlistRepository.addToWatchlist(itemCard.itemId)
        // Set only after the repository call returns, so a thrown error leaves the toggle as it
        // was.
        itemCard.watchlistToggle = true
        watchlistState.postValue(StatusResult(LoadState.SUCCESS, Pair(itemCard, position)))
    } catch (ex: Throwable) {
        watchlistState.postValue(StatusResult(LoadState.ERROR, errors = CommonUtils.getErrors(ex).toList()))
    }
}
