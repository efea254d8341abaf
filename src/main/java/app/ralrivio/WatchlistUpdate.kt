/*
 * Adds the current item to the watchlist through the repository. If the call reports success, the
 * item at the given page is replaced with a copy marked as watched, and the watch animation state
 * is set only when animate is true.
 */
package app.ralrivio

import com.peldarex.android.core.common.entity.component.ItemSlideComponent
import com.peldarex.elisa.ralrivio.WatchlistAnimationState
import app.util.CommonUtils

internal class WatchlistUpdate(
    private val viewModel: ItemSlideViewModel,
    private val currentItem: ItemSlideComponent,
    private val page: Int,
    private val animate: Boolean
) {

    suspend operator fun invoke() {
        runCatching {
            val status = viewModel.watchlistRepository.addToWatchlist(currentItem.id, true)
            if (status) {
                val currentWatchState = currentItem.copy(
                    watchlistToggle = true
                )
                viewModel.slideItems[page] = currentWatchState
                if (animate) {
                    viewModel.watchlistAnimation.value = WatchlistAnimationState.WATCH
                }
            }
        }.onFailure {
            // Any exception thrown inside the block is converted by CommonUtils.getErrors and
            // emitted on itemsFlow instead of propagating to the caller.
            viewModel.itemsFlow.tryEmit(CommonUtils.getErrors(it))
        }
    }
}
