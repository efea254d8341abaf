package app.ralrivio

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow

// Forwards page changes of the pager to the view model.
suspend fun PagerSnapshotSuspend(pagerState: PagerState, viewModel: RalriVioViewModel) {
    // Emits the current page first, then only on changes; collect never returns.
    snapshotFlow { pagerState.currentPage }.collect { pageIndex ->
        viewModel.onPageChanged(pageIndex)
    }
}
