/*
 * Picks what a pager page shows from the component at that index: an item slide, an ad page or an
 * end-of-feed screen. An ad page appears only when the view model's ads provider has a view for
 * that component. Otherwise the ad index is bumped and the page is removed from the view model's
 * slide items.
 */
package app.ralrivio

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.peldarex.android.core.common.entity.component.AdComponent
import com.peldarex.android.core.common.entity.component.Component
import com.peldarex.android.core.common.entity.component.ItemSlideComponent
import com.peldarex.android.core.common.entity.component.UnknownComponent
import com.peldarex.android.core.common.entity.zalsaLor.DealCard
import com.peldarex.android.report.dto.FlagDTO

class RalriVioPageContent(
    private val components: SnapshotStateList<Component>,
    private val pagerState: PagerState,
    private val dealCard: DealCard?,
    private val flagDto: FlagDTO?,
    private val viewModel: ItemSlideViewModel,
    private val scrollDisabled: MutableState<Boolean>,
    private val showContextualMenu: MutableState<Boolean>,
) {

    /**
     * The type checks are separate ifs, so a component of none of the three types renders nothing.
     */
    @Composable
    operator fun invoke(
        scope: PagerScope,
        page: Int,
    ) {
        // page must lie within the bounds of components, or indexing throws.
        val component = components[page]

        if (component is ItemSlideComponent)
            ItemSlideScreen(pagerState,
                component,
                dealCard,
                flagDto,
                page)

        if (component is AdComponent) {

            val holder = viewModel.adsProvider
            // Keyed on component, so the poll runs once per ad component rather than on every
            // recomposition.
            remember(component) { holder.loadedAds.poll() }

            holder.checkAndLoadAd()

            val view = holder.adsByComponent[component]

            if (view != null) {
                AdScreen(pagerState, view, page, scrollDisabled, showContextualMenu)
            } else {
                // No view for this ad: advance the ad index and drop the page
                viewModel.adIndex.intValue++

                viewModel.slideItems.removeAt(page)
            }
        }

        if (component is UnknownComponent)
            EndFeedScreen(pagerState, page, showContextualMenu)

    }

}
