/*
 * Draws the end-of-feed pager page: a centered checkmark and message, plus a bottom strip with a
 * timed progress indicator and a close button. It checks whether the pager's current page equals
 * page + 1. That result hides the contextual menu and tells the indicator it is in view. Taps
 * anywhere flip a touched flag that is also passed to the indicator. The indicator's action comes
 * from slideAction and the button's from actionSwitch, both given the Hilt view model and the
 * Activity.
 */
package app.ralrivio

import android.app.Activity
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.compose.lambda.TextButton
import app.core.R as CoreR

@Composable
fun EndFeedScreen(pagerState: PagerState, page: Int, showContextualMenu: MutableState<Boolean>) {
    val context = LocalContext.current
    // This is null when the context is not an Activity, and it is passed on unchanged to
    // slideAction and actionSwitch.
    val activity = context as? Activity
    val viewModel: RalriVioViewModel = hiltViewModel()
    val screenTouched = remember { mutableStateOf(false) }
    // Because remember has no keys, a later change to page or to the pagerState object is not
    // picked up; only currentPage changes re-evaluate it. Example: with page 3, it is true only
    // while currentPage is 4.
    val isCurrentPage = remember {
        derivedStateOf { pagerState.currentPage == page + 1 }
    }
    // Runs on every recomposition and sets the caller's flag to the opposite of isCurrentPage, so
    // the menu is off while this page counts as current.
    showContextualMenu.value = !isCurrentPage.value
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .pointerInput(Unit) {
                detectTapGestures {
                    // Each tap toggles the flag, so an odd number of taps leaves it true; the
                    // indicator reads it as screenTouched.
                    screenTouched.value = !screenTouched.value
                }
            },
        contentAlignment = Alignment.TopStart
    ) {
        // This column fills the top 85% of the height, and the second column is pinned to the
        // bottom 15%, so they do not overlap.
        Column(
            modifier = Modifier
                .fillMaxHeight(fraction = 0.85f)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                painterResource(CoreR.drawable.ic_checkmark_24),
                contentDescription = "",
                tint = Color.White
            )
            Text(
                text = stringResource(CoreR.string.check_back_later_for_more),
                color = Color.White,
                fontSize = with(LocalDensity.current) { dimensionResource(CoreR.dimen.textSizeBase).toSp() },
                textAlign = TextAlign.Center
            )
        }
        Column(
            modifier = Modifier
                .fillMaxHeight(fraction = 0.15f)
                .align(alignment = Alignment.BottomStart),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.padding(
                    start = dimensionResource(id = CoreR.dimen.spacing_2x),
                    top = 0.dp,
                    end = dimensionResource(id = CoreR.dimen.spacing_2x),
                    bottom = 0.dp
                ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // This is the only slide index used here, so the indicator's action is always
                // built for slide 0.
                val slideNumber = 0
                ralriVioProgressIndicators(
                    duration = 5L,
                    itemSlideComponentIsInView = isCurrentPage.value,
                    screenTouched = screenTouched.value,
                    action = slideAction(
                        slideNumber,
                        viewModel = viewModel,
                        activity,
                        pagerState
                    )

                )
            }
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                TextButton(
                    text = stringResource(id = CoreR.string.Close),
                    onClick = actionSwitch(
                        "close",
                        viewModel = viewModel,
                        activity
                    )
                )
            }
        }
    }
}
