/*
 * Animates the pager to the given page, suspending until the animation finishes.
 */
package app.ralrivio

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState

@OptIn(ExperimentalFoundationApi::class)
suspend fun scrollToPage(
    pagerState: PagerState,
    page: Int,
) {
    pagerState.animateScrollToPage(page = page)
}
