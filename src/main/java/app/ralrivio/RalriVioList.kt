/*
 * Shows a vertical pager over the view model's slide list, with item slides, ad slides and a final
 * page. The first time it composes, it picks the starting slide from saved preferences and starts
 * an analytics call and a data fetch. Three effects watch the pager. One waits for a page to
 * settle and then queues an item slide or fetches more at an ad. One reports each viewed item or
 * ad to the callbacks. One clears the ad load and error flags when the next ad ahead changes. The
 * final page reads those flags to choose between an end screen and a loading screen.
 */
package app.ralrivio

import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.geometry.Offset
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import com.peldarex.android.core.common.entity.component.AdComponent
import com.peldarex.android.core.common.entity.component.ItemSlideComponent
import com.peldarex.android.core.common.entity.zalsaLor.DealCard
import com.peldarex.android.report.dto.FlagDTO
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.joda.time.DateTime

@Composable
fun RalriVioList(
    itemId: String,
    dealCard: DealCard,
    flagDTO: FlagDTO,
    showContextualMenu: MutableState<Boolean>,
    onItemViewed: (Any?) -> Unit,
    onAdViewed: () -> Unit,
) {
    val viewModel: ItemSlideViewModel = hiltViewModel()

    // The block below runs only while this is true, and it sets this to false right away, so later
    // recompositions skip the restore and the fetch.
    var initLoad by remember { mutableStateOf(true) }

    if (initLoad) {
        initLoad = false

        // Every preference key ends with itemId, so each item keeps its own saved position and
        // timestamps.
        val lastKey = "sp_slide_shop_last_index_$itemId"
        val lastIndex = viewModel.preferences.getInt(lastKey, 0)
        val lastTimestamp = viewModel.preferences.getLong(
            "sp_slide_shop_last_index_timestamp_$itemId", 0L
        )
        val initialTimestamp = viewModel.preferences.getLong(
            "sp_slide_shop_timestamp_$itemId", 0L
        )
        // The choice works like this. If index 4 was saved three hours ago, the pager starts at 4
        // and no timestamp is passed. If the index is 0 or more than a day old but the initial
        // timestamp is under a day old, it starts at 0 and passes that timestamp. Otherwise it
        // starts at 0 with null. A missing timestamp reads as 0L, which is the epoch, so it never
        // counts as recent.
        val initialTimestampValue = if (
            lastIndex > 0 && DateTime(lastTimestamp).isAfter(DateTime.now().minusDays(1))
        ) {
            // pendingCount is set only when a saved position is resumed.
            viewModel.pendingCount = lastIndex
            Pair(lastIndex, null)
        } else if (DateTime(initialTimestamp).isAfter(DateTime.now().minusDays(1))) {
            Pair(0, initialTimestamp)
        } else {
            Pair(0, null)
        }
        val (initialIndex, activeTimestamp) = initialTimestampValue
        viewModel.itemId = itemId
        viewModel.slideIndex.intValue = initialIndex

        //pre-fetch data
        viewModel.viewModelScope.launch {
            // The analytics call finishes before the fetch starts, because both run one after the
            // other in one coroutine on the view model's scope.
            RalriVioAnalytics.sendSlideSessionCount(viewModel)
            viewModel.fetchRalriVioData(itemId, activeTimestamp)
        }
    }
    val slides = viewModel.slideList
    // The page count is a lambda, so the pager reads slides.size each time it asks, not just once.
    val pagerState = rememberPagerState(pageCount = remember(slides) { { slides.size } })
    var userScrollEnabled by remember { mutableStateOf(true) }
    // Finds the first ad at or after the current page. For example, on page 2 with ads at 5 and 8,
    // it gives the slide at 5. If no ad follows, it gives null.
    val currentPageAd by remember {
        derivedStateOf {
            var i: Int = pagerState.currentPage
            while (true) {
                if (i < viewModel.slideList.size) {
                    if (viewModel.slideList[i] is AdComponent) return@derivedStateOf viewModel.slideList[i]
                    i++
                } else {
                    return@derivedStateOf null
                }
            }
        }
    }

    // Handles background queue jobs
    LaunchedEffect(pagerState) {

        // The 2500 ms debounce means only a page held for 2.5 seconds is handled. Quick swipes
        // past pages trigger nothing.
        snapshotFlow { pagerState.currentPage }
            .debounce(2500L)
            .collect {
                val currentSlide =
                    viewModel.slideList.getOrNull(pagerState.currentPage)
                when (currentSlide) {
                    is AdComponent -> {
                        if (viewModel.shouldPrefetchMore(pagerState.currentPage)) {
                            viewModel.fetchRalriVioData(viewModel.itemId)
                        }
                    }
                    is ItemSlideComponent -> {
                        viewModel.queueVisibleSlide(pagerState.currentPage)
                    }
                }
            }
    }
    //handles slide views and ad impressions
    LaunchedEffect(pagerState) {
        // snapshotFlow drops repeated equal values. So each change of page calls the callback
        // once, and the first page counts too. The boolean is ignored, but when it flips for the
        // same page, that page is reported again.
        snapshotFlow { pagerState.currentPage to (pagerState.currentPage < slides.size) }
            .onEach { (idx, _) ->
                when (val slide = slides.getOrNull(idx)) {
                    is ItemSlideComponent -> onItemViewed(slide)
                    is AdComponent -> onAdViewed()
                    else -> { /* nothing */ }
                }
            }
            .collect { /* no-op */ }
    }
    // This restarts each time a different ad becomes the next one ahead. snapshotFlow emits the
    // current value right away, so a new ad clears the flags at once. A null value leaves them
    // unchanged.
    LaunchedEffect(currentPageAd){
        snapshotFlow { currentPageAd }
            .collect {
                if (it is AdComponent) {
                    // With both flags cleared, the final page shows the loading screen until the
                    // new ad reports that it loaded or failed.
                    viewModel.adLoaded.value = false
                    viewModel.adError.value = false
                }
            }
    }

    // The ad screen can turn off user scrolling through updateScroll, for example while it handles
    // its own gestures.
    VerticalPager(
        state = pagerState,
        userScrollEnabled = userScrollEnabled
    ) { pageIndex ->
        val slide = slides.getOrNull(pageIndex)
        when (slide) {
            is ItemSlideComponent -> {
                // A tap records this page as the slide index and shows the press indicator.
                RalriVioImageScreen(
                    dealCard = dealCard,
                    ralriVioResponse = slide,
                    onTap = {
                        viewModel.triggerPressIndicator()
                        viewModel.slideIndex.intValue = pageIndex
                    }
                )
            }
            is AdComponent -> {
                // The last two arguments are positional. The first marks the ad as loaded and the
                // second marks it as failed, and the final page reads both.
                RalriVioAdScreen(
                    onTap = {
                        viewModel.triggerPressIndicator()
                        viewModel.slideIndex.intValue = pageIndex
                    },
                    dealCard = dealCard,
                    onMenu = { showContextualMenu.value = true },
                    flagDTO = flagDTO,
                    updateScroll = { enabled -> userScrollEnabled = enabled },
                    {viewModel.adLoaded.value = true},
                    {viewModel.adError.value = true}
                )
            }
            // The trailing placeholder (UnknownComponent) that RalriVioCollector appends: the end page.
            else -> {
                // What a tap does depends on how far this page is from the end. With 10 slides,
                // page 9 or page 8 always shows the indicator. Page 7 shows it only when the slide
                // index is set and below 10. At any other distance, a tap does nothing.
                val onTap: (Offset) -> Unit = {
                    when (slides.size - pageIndex){
                        1, 2 -> viewModel.triggerPressIndicator()
                        3 -> viewModel.slideIndex.value?.let { currentIndex ->
                            if (currentIndex < slides.size ) {
                                viewModel.triggerPressIndicator()
                            }
                        }
                    }
                }
                // A loaded ad leads to the end screen with false as its last argument. If the ad
                // is not loaded and has failed, the end screen gets true. If it has neither loaded
                // nor failed, the loading screen shows.
                when(val last = viewModel.adLoaded.value) {
                    true -> {
                        EndScreen(
                            viewModel = viewModel,
                            dealCard = dealCard,
                            onTap = onTap,
                            onMenu = { showContextualMenu.value = true },
                            flagDTO = flagDTO,
                            false
                        )
                    }
                    //when ad is != true but has not completed loading
                    false -> {
                        when(val adError = viewModel.adError.value){
                            true -> {
                                EndScreen(
                                    viewModel = viewModel,
                                    dealCard = dealCard,
                                    onTap = onTap,
                                    onMenu = { showContextualMenu.value = true },
                                    flagDTO = flagDTO,
                                    true
                                )
                            }
                            false -> RalriVioNativeAdLoadingScreen(
                                dealCard = dealCard,
                                onTap = onTap,
                                onMenu = { showContextualMenu.value = true },
                                flagDTO = flagDTO
                            )
                        }
                    }
                }

            }
        }
    }
}
