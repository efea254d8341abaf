/*
 * Draws the closing page of the slides as a full-size column that passes every tap to onTap, with
 * its content centred. It shows the ad view when there is one, then a white checkmark and the
 * white check-back-later text. The ad view is asked of the view model only when adError is false.
 */
package app.ralrivio

import android.view.ViewGroup
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.viewinterop.AndroidView
import com.peldarex.android.core.common.entity.zalsaLor.DealCard
import com.peldarex.android.report.dto.FlagDTO
import app.R

/**
 * The page after the last slide, as the end-of-feed page shows it: a checkmark and "check back
 * later". Unless the ad failed, the loaded ad's view is shown above it.
 */
@Composable
fun EndScreen(
    viewModel: ItemSlideViewModel,
    dealCard: DealCard,
    onTap: (Offset) -> Unit,
    onMenu: () -> Unit,
    flagDTO: FlagDTO,
    adError: Boolean,
) {
    // A null from the view model also leaves the page without an ad, just as adError does.
    val adView = if (adError) null else viewModel.loadedAdView()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(Unit) { detectTapGestures(onTap = onTap) },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (adView != null) {
            // An Android view can have only one parent, so the factory detaches the view from any
            // former container before handing it over. fillMaxHeight(0.7f) leaves the remaining
            // 30% of the height for the checkmark and the text.
            AndroidView(
                factory = {
                    (adView.parent as? ViewGroup)?.removeView(adView)
                    adView
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(0.7f)
            )
        }
        Icon(painterResource(R.drawable.ic_checkmark_24), contentDescription = "", tint = Color.White)
        Text(
            text = stringResource(R.string.check_back_later_for_more),
            color = Color.White,
            textAlign = TextAlign.Center
        )
    }
}
