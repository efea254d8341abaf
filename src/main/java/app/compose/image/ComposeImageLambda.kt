/*
 * Holds the arguments of one ImageLoader.ComposeImage call and replays them when invoked from
 * composition. The modifier, data, options and bitmap are passed on unchanged.
 */
package app.compose.image

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import com.skydoves.landscapist.ImageOptions

class InvokeComposeImageLambda(
    val imageLoader: ImageLoader,
    val modifier: Modifier,
    val data: Any?,
    val imageOptions: ImageOptions,
    val image: ImageBitmap?,
    val changed: Int
) {
    @Composable
    operator fun invoke() {
        imageLoader.ComposeImage(modifier, data, imageOptions, image)
    }
}
