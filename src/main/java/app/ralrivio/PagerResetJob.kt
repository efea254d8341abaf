/*
 * Scrolls the pager back to its first page when invoked, but only while the animation flag is
 * false.
 */
package app.ralrivio

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State

internal class PagerResetJob(
    private val isLottieAnimate: State<Boolean>,
    private val listState: PagerState
) {

    suspend operator fun invoke() {
        if (!isLottieAnimate.value) {
            listState.scrollToPage(0)
        }
    }
}
