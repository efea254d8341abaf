package app.ralrivio

import com.peldarex.android.core.common.entity.component.ItemSlideComponent
import com.peldarex.elisa.ralrivio.WatchlistAnimationState
import app.discover4.RemoteFetchAltLambda as WatchlistRequest
import app.util.CommonUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

class WatchlistToggleJob(
    private val viewModel: ItemSlideViewModel,
    private val component: ItemSlideComponent,
    private val index: Int,
    private val showUnwatchAnimation: Boolean,
) {
    /**
     * Runs only for a watched slide. On a confirmed removal the slide is marked unwatched. Any
     * exception from the request, except cancellation, replaces itemsFlow with the mapped errors.
     */
    suspend operator fun invoke() {
        try {
            val repository = viewModel.watchlistRepository
            // The repository request runs on the repository's own dispatcher
            val removed = withContext(
                repository.dispatcher,
                WatchlistRequest(repository, component.id, true)
            )
            if (removed) {
                // Writes a copy at the same index so the list entry changes and its readers see
                // the new value.
                viewModel.slideItems[index] = component.copy(watchlistToggle = false)
                if (showUnwatchAnimation) {
                    viewModel.watchlistAnimation.value = WatchlistAnimationState.UNWATCH
                }
            }
        } catch (throwable: Throwable) {
            if (throwable is CancellationException) throw throwable
            viewModel.itemsFlow.value = CommonUtils.getErrors(throwable)
        }
    }
}
