/*
 * Composes a full-screen black slide view with the item list, a header with close and report
 * actions, and an onboarding Lottie animation. The deal and flag states are shared with
 * OpenReportOrLoginAction and the activity result launcher. After a successful result, the
 * launcher opens the report screen with those values. The onboarding appears one second after the
 * screen enters composition if the stored preference is still true, and the preference is then
 * cleared.
 */
package app.ralrivio

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import app.report.ReportIntents
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.peldarex.android.core.common.entity.zalsaLor.DealCard
import com.peldarex.android.report.dto.FlagDTO
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay

@Composable
fun RalriVioScreen(itemId: String) {
    val viewModel: ItemSlideViewModel = hiltViewModel()
    // This is null when the context is not an Activity, and then both the back action and the
    // report launch do nothing.
    val context = LocalContext.current as? Activity
    // These are held as MutableState objects passed to OpenReportOrLoginAction and read again in
    // the result callback, so both work with the same values.
    val deal = remember { mutableStateOf(DealCard()) }
    val reportFlag = remember { mutableStateOf(FlagDTO()) }
    var showOnboardingLottie by remember { mutableStateOf(false) }
    val isLottieAnimate = remember { mutableStateOf(true) }

    val composition by rememberLottieComposition(LottieCompositionSpec.Asset("ralrivio_swipe_intro.json"))
    val activityResultLauncher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK && context != null) {
                context.startActivity(ReportIntents.create(context, deal.value, null, reportFlag.value))
            }
        }
    // Keyed on the view model, context and launcher, so a new action is built only when one of
    // them changes.
    val action = remember(viewModel, context, activityResultLauncher) {
        OpenReportOrLoginAction(viewModel, context, activityResultLauncher, deal, reportFlag)
    }

    Box(modifier = Modifier
        .fillMaxSize()
        .background(Color.Black), contentAlignment = Alignment.TopStart) {
        RalriVioList(
            itemId = itemId,
            dealCard = deal.value,
            flagDTO = reportFlag.value,
            showContextualMenu = isLottieAnimate,
            onItemViewed = viewModel::trackItemScreen,
            onAdViewed = viewModel::trackAdScreen
        )
        val back: () -> Unit = remember(context) { { context?.finish() } }
        RalriVioHeader(onClose = back, onReportItem = { action.invoke() }, showMenu = isLottieAnimate.value)
        // Runs once when the screen enters composition. The preference defaults to true, so the
        // animation shows when the key was never written.
        LaunchedEffect(Unit) {
            delay(1.toDuration(DurationUnit.SECONDS))
            showOnboardingLottie = viewModel.preferences.getBoolean("sp_slide_onboarding", true)
        }

        if (showOnboardingLottie) {
            LottieAnimation(
                composition,
                modifier = Modifier.align(alignment = Alignment.Center),
                iterations = 3
            )

            // This runs on every recomposition while the animation is shown, so later openings of
            // the screen skip the onboarding.
            viewModel.preferences.putBoolean("sp_slide_onboarding", false)
        }
    }
}
