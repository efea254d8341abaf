/*
 * Shows a centred white spinner over the whole page while the closing ad has not loaded, and keeps
 * taps working by passing each one to onTap.
 */
package app.ralrivio

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import com.peldarex.android.core.common.entity.zalsaLor.DealCard
import com.peldarex.android.report.dto.FlagDTO

/**
 * The page after the last slide while the next ad is still loading: a progress indicator.
 */
@Composable
fun RalriVioNativeAdLoadingScreen(
    dealCard: DealCard,
    onTap: (Offset) -> Unit,
    onMenu: () -> Unit,
    flagDTO: FlagDTO,
) {
    // Tap detection sits on the full-size box, so a tap anywhere on the page reaches onTap, not
    // just a tap on the spinner.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(Unit) { detectTapGestures(onTap = onTap) },
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(color = Color.White)
    }
}
