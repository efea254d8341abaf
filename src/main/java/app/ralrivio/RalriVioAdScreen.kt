package app.ralrivio

import android.view.ViewGroup
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import com.peldarex.android.core.common.entity.zalsaLor.DealCard
import com.peldarex.android.report.dto.FlagDTO

/**
 * An ad's slide: the view of the ad loaded for it, or nothing when none has loaded. Reports
 * whether an ad view was there, so the end page knows whether to wait for one.
 */
@Composable
fun RalriVioAdScreen(
    onTap: (Offset) -> Unit,
    dealCard: DealCard,
    onMenu: () -> Unit,
    flagDTO: FlagDTO,
    updateScroll: (Boolean) -> Unit,
    onAdLoaded: () -> Unit,
    onAdError: () -> Unit,
) {
    val viewModel: ItemSlideViewModel = hiltViewModel()
    val adView = viewModel.loadedAdView()
    flagDTO.source = "ad"
    LaunchedEffect(adView) {
        if (adView != null) onAdLoaded() else onAdError()
    }
    if (adView != null) {
        AndroidView(
            factory = {
                // A view shown on an earlier page is moved here.
                (adView.parent as? ViewGroup)?.removeView(adView)
                adView
            },
            modifier = Modifier
                .fillMaxSize()
                .pointerInput(Unit) { detectTapGestures(onTap = onTap) }
        )
    }
}
