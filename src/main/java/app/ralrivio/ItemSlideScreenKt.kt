/*
 * Shows one item's media as a swipeable full-screen slideshow, with a progress bar, a footer and a
 * watchlist animation drawn on top. ItemSlideScreen builds an inner pager over the component's
 * media and records drag and scroll activity into isFirstLoad. It hands the goNext and goBack
 * callbacks to both the touch handler and the progress indicator. AnimateScrollToTop sends the
 * inner pager back to its first page each time this item's page in the outer pager becomes
 * selected. The view model is shared by every part: it receives the visible media, supplies the
 * slide duration and slide list, and decides which Lottie animation WatchlistAnimation plays.
 */
package app.ralrivio

import android.content.Context
import android.content.res.Configuration
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import com.skydoves.landscapist.glide.GlideImage
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.peldarex.android.core.common.entity.MediaItem
import com.peldarex.android.core.common.entity.component.ItemSlideComponent
import com.peldarex.android.core.common.entity.zalsaLor.DealCard
import com.peldarex.android.report.dto.FlagDTO
import com.peldarex.elisa.ralrivio.WatchlistAnimationState
import com.skydoves.landscapist.ImageOptions

@Composable
fun AnimateScrollToTop(offsetState: State<Boolean>, pagerState: PagerState) {
    LaunchedEffect(offsetState) {
        // snapshotFlow emits only when the value changes, so the reset runs on each false-to-true
        // change, and once at start if the value is already true.
        snapshotFlow { offsetState.value }.collect { isFirstItem ->
            if (isFirstItem) {
                pagerState.scrollToPage(0)
            }
        }
    }
}

@Composable
fun ItemSlideScreen(
    pagerState: PagerState,
    component: ItemSlideComponent,
    dealCard: DealCard,
    flagDTO: FlagDTO,
    index: Int
) {
    val context = LocalContext.current
    val configuration = LocalConfiguration.current

    val mediaCount = component.mediaArray.size

    val ralriVioViewModel: RalriVioViewModel = hiltViewModel()
    val coroutineScope = rememberCoroutineScope()

    // This reads the pagerState parameter; from the declaration below, the same name refers to the
    // inner media pager instead. For example, with index 2 and the outer pager's currentPage at 2,
    // this is true.
    val isPageSelected = remember { derivedStateOf { pagerState.currentPage == index } }

    val isWatchlistDialogVisible = remember { mutableStateOf(false) }
    val isUnwatchDialogVisible = remember { mutableStateOf(false) }
    val slideList = ralriVioViewModel.slideList
    val watchAnimation = rememberLottieComposition(LottieCompositionSpec.Asset("watch.json"))
    val unwatchAnimation = rememberLottieComposition(LottieCompositionSpec.Asset("unwatch.json"))

    var goBack: () -> Unit
    var goNext: () -> Unit
    // With no start or end offsets, linearGradient runs diagonally from the top-left to the
    // bottom-right, fading from 0.75 to 0.25 black alpha.
    val gradientOverlay = Brush.linearGradient(
        listOf(
            Color.Black.copy(alpha = 0.75f),
            Color.Black.copy(alpha = 0.55f),
            Color.Black.copy(alpha = 0.45f),
            Color.Black.copy(alpha = 0.25f)
        )
    )

    // Each activity result is passed to onSlideResult together with this slide's index, the view
    // model and the slide list.
    val launch = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { onSlideResult(index, ralriVioViewModel, slideList, it) }

    val pagerState = rememberPagerState(
        initialPage = 0,
        pageCount = { mediaCount }
    )
    // The same MutableState object is shared with goBack, goNext and the progress indicator, and
    // it is set back to true during drags.
    var isFirstLoad = remember { mutableStateOf(true) }

    // Remembering the lambda keeps its identity stable, so the pointerInput keyed on goNext and
    // goBack restarts only when these keys change.
    goBack = remember(pagerState, coroutineScope) {
        {
            slideAction(pagerState, isFirstLoad, coroutineScope)
        }
    }

    goNext = remember(mediaCount, pagerState, coroutineScope, context, component) {
        {
            openItemAction(
                mediaCount,
                pagerState,
                coroutineScope,
                isFirstLoad,
                isUnwatchDialogVisible,
                context,
                component
            )
        }
    }

    Box(
        modifier = Modifier
    ) {
        // These writes run on every recomposition. mediaArray[0] throws when mediaArray is empty,
        // so the component must hold at least one media entry.
        component.let {
            dealCard.title = it.title
            dealCard.surtitle = it.description
            dealCard.media = it.mediaArray[0]
        }
        flagDTO.source = "item"
        flagDTO.userId = component.sellerName

        val isDragged by pagerState.interactionSource.collectIsDraggedAsState()
        var isDraggingState = remember { mutableStateOf(false) }

        // This runs during composition. Once a drag or scroll has started, isFirstLoad is reset to
        // true, and nothing in this block sets it to false.
        if (isDraggingState.value) {
            isFirstLoad.value = true
        }
        // isDragged is a delegated State, so reading it inside snapshotFlow is tracked. The
        // settled check is tracked too, so settling after a drag is also emitted.
        LaunchedEffect(pagerState) {
            // Example: swiping from page 0 to 1 emits true while the finger drags. It stays true
            // after release while targetPage is 1 and settledPage is still 0. It emits false once
            // the pager settles, which clears isDraggingState.
            snapshotFlow { isDragged || pagerState.settledPage != pagerState.targetPage }
                .collect { dragOrScrollActive ->
                    if (!dragOrScrollActive) {
                        if (isDraggingState.value) {
                            isDraggingState.value = false
                        }
                    } else {
                        isDraggingState.value = true
                    }
                }
        }

        AnimateScrollToTop(
            offsetState = isPageSelected,
            pagerState = pagerState
        )

        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxSize()
                .pointerInput(goNext, goBack) {
                    // pointerInput restarts when goNext or goBack is rebuilt, so the current
                    // callbacks stay in use.
                    slideImageUploadAction(
                        ralriVioViewModel,
                        slideList,
                        index,
                        launch,
                        context,
                        isWatchlistDialogVisible,
                        isUnwatchDialogVisible,
                        goNext = goNext,
                        goBack = goBack
                    )
                }
        ) { pageIndex ->
            val item = component.mediaArray[pageIndex] as MediaItem
            // The pager also composes pages next to the visible one, and this check keeps them
            // from overwriting the view model's media.
            if (pageIndex == pagerState.currentPage) {
                ralriVioViewModel.setMedia(item)
            }
            // Landscape asks for image variant 1 and any other orientation asks for variant 0. A
            // null URL is replaced by the text of the failed_to_load_image string resource.
            val imageUrl = when (configuration.orientation) {
                Configuration.ORIENTATION_LANDSCAPE -> item.getImageUrl(1, Dimension.FULLSCREEN)
                else -> item.getImageUrl(0, Dimension.FULLSCREEN)
            }
            val imageUrlString = imageUrl ?: context.getString(R.string.failed_to_load_image)
            SlideImage(imageUrlString, context, component)
        }

        Column(
            modifier = Modifier
                .wrapContentHeight()
                .align(Alignment.BottomStart)
        ) {
            // This receives the value of isFirstLoad, not the state object, so the indicator
            // recomposes whenever that flag changes.
            RalriVioProgress(
                mediaCount,
                ralriVioViewModel,
                pagerState,
                isFirstLoad.value,
                isPageSelected,
                isWatchlistDialogVisible,
                goNext
            )

            // The gradient sits behind the footer only, not behind the progress bar above it.
            Column(modifier = Modifier.background(gradientOverlay)) {
                RalriVioFooter(component, index)
            }
        }
        // The Box scope is passed on so the animation can be centred in this Box. Each composition
        // value stays null until its asset has loaded.
        WatchlistAnimation(this, ralriVioViewModel, watchAnimation.value, unwatchAnimation.value)
    }
}

@Composable
fun SlideImage(
    imageModel: String,
    context: Context,
    itemSlideComponent: ItemSlideComponent
) {
    GlideImage(
        imageModel = { imageModel },
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(Unit) {
                // Because the key is Unit, this handler is never restarted, so it keeps the
                // context and component from the first composition.
                detectTapFlagAndLaunch(context, itemSlideComponent)
            },
        imageOptions = ImageOptions(
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop
        )
    )
}

@Composable
fun RalriVioProgress(
    pageCount: Int,
    ralriVioViewModel: RalriVioViewModel,
    pagerState: PagerState,
    isFirstLoad: Boolean,
    isPageSelected: State<Boolean>,
    isWatchlistDialogVisible: MutableState<Boolean>,
    onProgressEnd: () -> Unit
) {
    val slideDurationMillis = ralriVioViewModel.slideDurationMillis
    // Example: with pageCount 1 no indicator is drawn, so onProgressEnd is never triggered from
    // here. With pageCount 3 the indicator is drawn.
    if (pageCount > 1) {
        // Auto-advance needs both flags: for example, when this item is not the selected outer
        // page, the indicator gets false even on its first load.
        val isAutoScroll = isFirstLoad && isPageSelected.value
        SlideProgressIndicator(
            pageCount,
            slideDurationMillis,
            pagerState.currentPage,
            isAutoScroll,
            isWatchlistDialogVisible.value,
            onProgressEnd
        )
    }
}

@Composable
fun WatchlistAnimation(
    boxScopeInstance: BoxScope,
    ralriVioViewModel: RalriVioViewModel,
    addLottieAnimation: LottieComposition?,
    removeLottieAnimation: LottieComposition?
) {
    with(boxScopeInstance) {
        // The two checks test a single value, so at most one animation is shown at a time, and
        // none is shown for any other state.
        if (WatchlistAnimationState.WATCH == ralriVioViewModel.watchlistAnimation.value)
            LottieAnimation(
                composition = addLottieAnimation,
                modifier = Modifier
                    .align(Alignment.Center)
            )
        if (WatchlistAnimationState.UNWATCH == ralriVioViewModel.watchlistAnimation.value)
            LottieAnimation(
                composition = removeLottieAnimation,
                modifier = Modifier
                    .align(Alignment.Center)
            )
    }
}
