/*
 * Watches the pager's current page and, on each change, passes the index to a mode-0
 * SlideAdCollector, which reports the item on that page to the slide or ad callback.
 */
package app.ralrivio

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.peldarex.android.core.common.entity.component.ItemSlideComponent
import kotlinx.coroutines.flow.distinctUntilChanged

class PagerSlideObserver(
    private val pagerState: PagerState,
    private val items: SnapshotStateList<Any?>,
    private val onSlide: Function1<ItemSlideComponent, Unit>,
    private val onAd: Function0<Unit>
) {
    suspend fun run() {
        // The snapshot flow does not complete by itself, so run suspends for as long as its
        // coroutine is active.
        snapshotFlow { pagerState.currentPage }.distinctUntilChanged().collect(
            SlideAdCollector<Int>(
                items,
                0,
                onSlide,
                onAd
            )
        )
    }
}
