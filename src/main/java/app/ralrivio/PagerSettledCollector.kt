/*
 * Turns a Boolean read from the pager through snapshotFlow into settled, ANDed with condition;
 * collectSettled suspends for as long as that collection runs.
 */
package app.ralrivio

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow

internal class PagerSettledCollector(
    private val pagerState: PagerState,
    private val condition: State<Boolean>,
    private val settled: MutableState<Boolean>,
) {

    suspend fun collectSettled() {
        // Kind 0 casts each emission to Boolean, so settled stays false whenever condition is
        // false.
        snapshotFlow(PagerCurrentPageFlow(pagerState, 0))
            .collect(MultiStepCollector(0, condition, settled))
    }
}
