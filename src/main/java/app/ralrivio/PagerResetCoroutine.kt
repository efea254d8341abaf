/*
 * Jumps the pager to its first page without animation and clears the reset flag once that
 * suspended jump returns.
 */
package app.ralrivio

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState

class PagerResetCoroutine(
    private val pagerState: PagerState,
    private val resetState: MutableState<Boolean>,
) {
    public suspend fun run() {
        pagerState.scrollToPage(0)
        resetState.value = false
    }
}
