/*
 * Defines an ImageLoader setup block that registers the same avatar drawable as both the loading
 * and the failure placeholder, appended in that order to the loader's painters.
 */
package app.ralrivio

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.compose.image.ImageLoader
import app.common.image.placeholder.FailurePlaceholder
import app.common.image.placeholder.LoadingPlaceholder
import app.resources10.DrawableResources

val FooterAvatarLambda: @Composable ImageLoader.() -> Unit = {
    painters.add(LoadingPlaceholder(painterResource(id = DrawableResources.ic_avatar_fill_24)))
    painters.add(FailurePlaceholder(painterResource(id = DrawableResources.ic_avatar_fill_24)))
}
