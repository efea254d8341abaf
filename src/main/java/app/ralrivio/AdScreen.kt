/*
 * Renders one ad page of a pager. An embedded Android view fills the upper 85% of the height, and
 * the lower 15% holds a progress row and a subscribe button. The page counts as on screen when the
 * pager's target page equals this page's index. That one flag drives the contextual-menu state,
 * the scroll helper and the progress row. A single hold flag links the box's pointer handler to
 * the progress row's actionPress input.
 */
package app.ralrivio

import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import app.callbacks.CallbackDispatcher
import app.callbacks.ViewBindingFactory
import app.compose.lambda.TextButton
import app.resources10.Dimen
import app.resources10.StringResources

@Composable
fun AdScreen(
    pagerState: PagerState,
    view: View?,
    index: Int,
    scrollDisabled: MutableState<Boolean>?,
    showContextualMenu: MutableState<Boolean>,
) {
    val context = LocalContext.current
    val itemSlideViewModel = hiltViewModel<ItemSlideViewModel>()
    val coroutineScope = rememberCoroutineScope()

    val holdState = remember { mutableStateOf(false) }

    // Uses targetPage, so the flag changes as soon as a scroll picks its destination page rather
    // than when the scroll finishes. derivedStateOf lets readers recompose only when the
    // comparison result flips.
    val isOnScreen = remember {
        derivedStateOf {
            pagerState.targetPage == index
        }
    }

    // Set on every composition to true exactly when this page is not the target, so index 3 with
    // targetPage 4 gives true.
    showContextualMenu.value = !isOnScreen.value

    DisableScroll(isOnScreen.value, scrollDisabled)

    // With Unit as the key, the same remembered PointerTapSuspend, which holds holdState, serves
    // the box for its whole lifetime.
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .pointerInput(
                Unit,
                remember { PointerTapSuspend(holdState) },
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // Actual view
        val xLarge = dimensionResource(id = Dimen.spacing_8x)
        val small = dimensionResource(id = Dimen.spacing_2x)
        // AndroidView calls its factory once, on creation. Remembering it by view gives a new
        // factory object only when a different view is passed.
        AndroidView(factory = remember(view) { CallbackDispatcher(view, 7) },
            Modifier
                .fillMaxHeight(0.85f)
                .align(Alignment.TopCenter)
                .padding(
                    start = small,
                    end = small,
                    top = xLarge,
                ))

        Column(
            modifier = Modifier
                .fillMaxHeight(0.15f)
                .align(Alignment.BottomStart),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            val durationMillis = itemSlideViewModel.adDurationMillis

            ProgressIndicatorRow(
                durationMillis = durationMillis,
                onScreen = isOnScreen.value,
                actionPress = holdState.value,
                newPagerAction = remember(coroutineScope, pagerState) {
                    // Remembered on scope and pager state, so the row receives the same action
                    // object across recompositions.
                    ActionSwitch(
                        0,
                        coroutineScope,
                        pagerState,
                    )
                },

                )

            Column(modifier = Modifier,
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start) {
                val subscribe = stringResource(id = StringResources.subscribe_for_no_ads)
                TextButton(
                    text = subscribe,
                    onClick = remember(context) {
                        ViewBindingFactory(context,
                            12)
                    }
                )
            }
        }
    }
}


/**
 * Creates a DelayedStateUpdater from the on-screen flag, a local flag and the shared
 * scrollDisabled state, and runs it from a LaunchedEffect.
 */
@Composable
fun DisableScroll(
    isOnScreen: Boolean,
    scrollDisabled: MutableState<Boolean>?,
) {
    val disableState = remember {
        mutableStateOf(false)
    }

    val stateUpdater = remember(isOnScreen, scrollDisabled) {
        DelayedStateUpdater(isOnScreen, disableState, scrollDisabled)
    }
    // Each change of isOnScreen cancels the running effect coroutine and starts run() on the newly
    // remembered updater, so only the latest flag is acted on.
    LaunchedEffect(isOnScreen, stateUpdater) { stateUpdater.run() }
}
