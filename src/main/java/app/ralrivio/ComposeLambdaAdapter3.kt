/*
 * Defers one of three composable calls behind a no-argument invoke, keeping the call's arguments
 * in untyped fields. component1 picks the call: 0 renders WatchlistAnimation, 1 the image loader's
 * failure-state plugins, and any other value its loading-state plugins.
 */
package app.ralrivio

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import com.airbnb.lottie.k_2
import app.compose.image.ImageLoader
import com.skydoves.landscapist.ImageOptions
import app.compose.image.ComposeFailureStatePlugins
import app.compose.image.ComposeLoadingStatePlugins

class ComposeLambdaAdapter3(
    val component3: Any?,
    val component4: Any?,
    val component5: Any?,
    val component6: Any?,
    val component2: Int,
    val component1: Int,
) {

    @Composable
    operator fun invoke() {
        // Each branch casts component3 through component6 to the types its call needs, so a
        // mismatched value throws ClassCastException during composition; only the failure branch
        // accepts a null sixth value.
        when (this.component1) {
            0 -> WatchlistAnimation(
                this.component3 as BoxScope,
                this.component4 as ItemSlideViewModel,
                this.component5 as k_2,
                this.component6 as k_2,
            )
            1 -> (this.component3 as ImageLoader).ComposeFailureStatePlugins(
                this.component4 as Modifier,
                this.component5 as ImageOptions,
                this.component6 as Throwable?,
            )
            else -> (this.component3 as ImageLoader).ComposeLoadingStatePlugins(
                this.component4 as Modifier,
                this.component5 as ImageOptions,
                this.component6 as ComposableLambda,
            )
        }
    }
}
