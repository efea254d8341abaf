/*
 * Animates the pager to a given page, then marks isAnimating true and animationDone false.
 */
package app.ralrivio

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState

class PagerScrollCoroutine(
    private val pagerState: PagerState,
    private val page: Int,
    private val isAnimating: MutableState<Boolean>,
    private val animationDone: MutableState<Boolean>,
) {
    public suspend fun run() {
        // Suspends until the animation ends; if the coroutine is cancelled it throws here, and
        // neither flag is set.
        pagerState.animateScrollToPage(page)
        isAnimating.value = true
        animationDone.value = false
    }
}
