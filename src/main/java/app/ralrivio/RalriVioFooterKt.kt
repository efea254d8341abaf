/*
 * Renders the footer for one slide item: a price row with an optional struck-through previous
 * price, then the title, a two-line description and a pin-marked text line on the left, with a
 * share icon and a circular avatar on the right, and a watchlist toggle button below. One Hilt
 * view model is shared by the result handler, the share click and the watchlist action, and its
 * mediaUrl also builds the avatar address. Each callback is created inside remember, keyed on what
 * it captures. The activity result launcher is registered first, so that the watchlist button's
 * action can capture it.
 */
package app.ralrivio

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.hilt.navigation.compose.hiltViewModel
import app.callbacks.ViewBindingFactory
import app.compat.ViewUtils2
import app.resources3.DrawableWrapper
import app.compose.lambda.TextButton
import app.image.RemoteImage
import app.payment.dropin.rememberImageLoader
import app.resources10.Dimen
import app.resources10.DrawableResources
import app.resources10.FontResIds
import app.resources10.StringResources
import com.peldarex.android.core.common.entity.component.ItemSlideComponent
import com.skydoves.landscapist.ImageOptions
import java.math.BigDecimal
import java.util.Locale

/**
 * Lays out the footer for a single component. Here position only reaches the result handler, the
 * watchlist action and their remember keys, and has no effect on layout.
 */
@Composable
fun RalriVioFooter(component: ItemSlideComponent, position: Int) {
    val context = LocalContext.current
    val viewModel = hiltViewModel<ItemSlideViewModel>()
    // The keys include component and position, so a footer reused for another item gets a new
    // handler instead of one that still holds the old component.
    val watchlistLaunch = remember(viewModel, component, position) {
        LaunchResultHandler(position, 1, viewModel, component)
    }
    // The launcher is registered during composition, so this call must run on every recomposition
    // and must not be made conditional. Each ActivityResult goes to the handler remembered above.
    val launchLogin = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = watchlistLaunch
    )
    // signum() ignores scale, so a zero of any scale shows the FREE label; every other price
    // goes through format().
    val priceText = if (component.price.value?.signum() == 0) {
        context.getString(StringResources.FREE).uppercase(Locale.ROOT)
    } else {
        // A null price value makes the signum comparison false, so null prices are formatted here
        // as well, not shown as FREE.
        component.price.format()
    }
    // This is null when there is no previous price, and then the struck-through text below is
    // never composed.
    val previousPriceText = component.previousPrice?.format()
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    dimensionResource(Dimen.spacing_2x),
                    dimensionResource(Dimen.spacing_3x),
                    dimensionResource(Dimen.spacing_2x),
                    dimensionResource(Dimen.spacing_3x)
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // The text column takes 80% of the row width. SpaceBetween pushes the icon and avatar
            // column against the right edge, into the width that is left.
            Column(
                modifier = Modifier.fillMaxWidth(0.8f),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.Start
            ) {
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                    // Dp.toSp divides by the font scale, so the text keeps the dimension's dp size
                    // whatever the user's font-size setting is.
                    Text(
                        text = priceText,
                        color = Color.White,
                        fontSize = with(LocalDensity.current) { dimensionResource(Dimen.textSizeBase).toSp() },
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    previousPriceText?.let { previous ->
                        Text(
                            text = previous,
                            modifier = Modifier.padding(start = dimensionResource(Dimen.spacing_2x)),
                            color = Color.White,
                            fontSize = with(LocalDensity.current) { dimensionResource(Dimen.textSizeS5).toSp() },
                            fontFamily = FontFamily(Font(FontResIds.mabry_regular)),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = TextStyle(textDecoration = TextDecoration.LineThrough)
                        )
                    }
                }
                Text(
                    text = component.title,
                    modifier = Modifier.padding(top = dimensionResource(Dimen.spacing_1x)),
                    color = Color.White,
                    fontSize = with(LocalDensity.current) { dimensionResource(Dimen.textSizeM10).toSp() },
                    fontFamily = FontFamily(Font(FontResIds.mabry_bold)),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // Setting minLines and maxLines both to 2 fixes the description at two lines, so
                // footers with short and long descriptions line up at the same height.
                Text(
                    text = component.description,
                    modifier = Modifier.padding(top = dimensionResource(Dimen.spacing_1x)),
                    color = Color.White,
                    fontSize = with(LocalDensity.current) { dimensionResource(Dimen.textSizeBase).toSp() },
                    fontFamily = FontFamily(Font(FontResIds.mabry_regular)),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    minLines = 2
                )
                // The pin drawable is tinted white to match the text, and
                // RalriVioLocalityText(component) supplies the text slot next to it.
                DrawableWrapper(
                    modifier = Modifier.padding(top = dimensionResource(Dimen.spacing_1x)),
                    colorFilter = ColorFilter.tint(Color.White),
                    drawableResId = DrawableResources.ic_address_pin,
                    text = { RalriVioLocalityText(component) }
                )
            }
            Column(verticalArrangement = Arrangement.Bottom, horizontalAlignment = Alignment.End) {
                Icon(
                    painter = painterResource(DrawableResources.ic_share),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(top = dimensionResource(Dimen.spacing_4x))
                        .size(dimensionResource(Dimen.spacing_4x))
                        .clickable(onClick = remember(viewModel, context, component) {
                            // This is remembered on viewModel, context and component, so the click
                            // handler is rebuilt only when one of those changes.
                            SlideAction(viewModel, 2, context, component)
                        }),
                    tint = Color.White
                )
                // Avatar image is requested at its on-screen size in pixels
                val avatarSizePx = with(LocalDensity.current) {
                    // toPx returns a float and toInt truncates it. For example, a 40dp dimension
                    // at density 2.625 gives 105.0, which becomes 105 px for both the width and
                    // the height.
                    dimensionResource(Dimen.spacing_5x).toPx()
                }.toInt()
                // The width and height are the same, so the request is square. If the avatar has
                // no mediaItem, the URL argument passed here is null.
                val avatarUrl = ViewUtils2.resizeImageUrl(
                    avatarSizePx, avatarSizePx,
                    component.avatar.asset.mediaItem?.buildUrl(viewModel.mediaUrl)
                )
                // Crop with Center alignment fills the square, and the circular clip then trims
                // it, so non-square images are cut evenly on both sides.
                val imageOptions = ImageOptions(
                    alignment = androidx.compose.ui.Alignment.Center,
                    contentScale = androidx.compose.ui.layout.ContentScale.Crop
                )
                // clip comes before clickable, so the click indication is drawn inside the circle
                // instead of the square bounds.
                val avatarModifier = Modifier
                    .padding(top = dimensionResource(Dimen.spacing_4x))
                    .size(dimensionResource(Dimen.spacing_5x))
                    .clip(CircleShape)
                    .clickable(onClick = remember(context, component) {
                        // Unlike the share action, this handler does not capture the view model,
                        // so its keys are only context and component.
                        ActionSwitch(2, context, component)
                    })
                val imageLoader = rememberImageLoader(ImageLoaderSettings)
                // This is keyed only on avatarUrl, so the image model is rebuilt only when the
                // resized URL changes, for example after a density change or when the avatar media
                // changes.
                val openAvatar = remember(avatarUrl) {
                    ViewBindingFactory(avatarUrl, 13)
                }
                RemoteImage(
                    imageModel = openAvatar,
                    modifier = avatarModifier,
                    component = imageLoader,
                    imageOptions = imageOptions
                )
            }
        }
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .padding(
                    top = dimensionResource(Dimen.spacing_1x),
                    bottom = dimensionResource(Dimen.spacing_3x)
                ),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start
        ) {
            // The label follows watchlistToggle. When it is true the button offers removal, and
            // when it is false it offers adding.
            val watchlistLabel = stringResource(
                if (component.watchlistToggle) {
                    StringResources.remove_from_watchlist
                } else {
                    StringResources.add_to_watchlist
                }
            )
            TextButton(
                watchlistLabel,
                onClick = remember(viewModel, component, position, launchLogin, context) {
                    // The action receives launchLogin, so the result of any activity started
                    // through that launcher goes to the watchlist handler passed as onResult. The
                    // keys also include context, because the action captures it.
                    LoginLaunchAction(viewModel, component, position, launchLogin, context)
                }
            )
        }
    }
}
