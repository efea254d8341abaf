package app.ralrivio

import androidx.compose.foundation.pager.PagerState

// Scrolls the pager to the next page.
suspend fun PagerAdvanceSuspend(pagerState: PagerState) {
    // PagerState clamps the target to its page range, so nothing moves on the last page.
    pagerState.animateScrollToPage(pagerState.currentPage + 1)
}
