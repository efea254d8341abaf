/*
 * Runs on each composition. It copies the response's title, description and first media onto
 * dealCard, builds a URL sized to the current screen, and hands that URL to GlideImage, which
 * fills the screen and passes taps to onTap.
 */
package app.ralrivio

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.hilt.navigation.compose.hiltViewModel
import app.compat.ViewUtils2
import com.peldarex.android.core.common.entity.component.ItemSlideComponent
import com.peldarex.android.core.common.entity.zalsaLor.DealCard
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage

/**
 * An item's slide: its first image, resized to the screen and cropped to fill it. The deal card
 * takes the item's title, description and image, as the report action reads them from there.
 */
@Composable
fun RalriVioImageScreen(
    dealCard: DealCard,
    ralriVioResponse: ItemSlideComponent,
    onTap: (Offset) -> Unit,
) {
    val viewModel: ItemSlideViewModel = hiltViewModel()
    val configuration = LocalConfiguration.current
    // With an empty media array this is null: the deal card gets no media, buildUrl is not called
    // and resizeUrl receives null.
    val media = ralriVioResponse.mediaArray.firstOrNull()
    dealCard.title = ralriVioResponse.title
    dealCard.surtitle = ralriVioResponse.description
    dealCard.media = media
    // Width and height are the screen size in dp from LocalConfiguration, read on each
    // composition.
    val url = ViewUtils2.resizeUrl(
        configuration.screenWidthDp,
        configuration.screenHeightDp,
        media?.buildUrl(viewModel.mediaUrl)
    )
    GlideImage(
        imageModel = { url },
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(Unit) { detectTapGestures(onTap = onTap) },
        imageOptions = ImageOptions(alignment = Alignment.Center, contentScale = ContentScale.Crop)
    )
}
