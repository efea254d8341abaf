/*
 * Draws a top bar with a close icon, a title showing the view model's current item id, and an
 * overflow-menu icon, spread apart by SpaceBetween. Tapping the menu icon toggles local expanded
 * state, which opens a DropdownMenu filled by HeaderDropdownMenuContent with the report callback
 * and context. When showMenu is false the menu icon is hidden and inert but still takes its place
 * in the row.
 */
package app.ralrivio

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.resources10.Dimen
import app.resources10.DrawableResources
import app.resources10.FontResIds

@Composable
fun RalriVioHeader(onClose: () -> Unit, onReportItem: () -> Unit, showMenu: Boolean) {
    // The title text comes from this view model's currentItemId, read through .value while
    // composing.
    val viewModel: ItemSlideViewModel = hiltViewModel()
    val context = LocalContext.current
    // Held with remember, so the menu's open state survives recomposition; it resets to closed on
    // dismiss or when the header leaves composition.
    var expanded by remember { mutableStateOf(false) }

    // Applies spacing_1x on every side before the status and system bar insets, so the icons clear
    // the bars.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = dimensionResource(Dimen.spacing_1x),
                vertical = dimensionResource(Dimen.spacing_1x),
            )
            .statusBarsPadding()
            .systemBarsPadding(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        // Close Button
        Icon(
            painter = painterResource(DrawableResources.close_white_icon_shadow),
            contentDescription = "",
            modifier = Modifier
                .size(24.dp)
                .clickable { onClose() },
            tint = Color.Unspecified,
        )

        // Title
        Text(
            text = viewModel.currentItemId.value,
            color = Color.White,
            fontSize = with(LocalDensity.current) { dimensionResource(Dimen.textSizeBase).toSp() },
            fontFamily = FontFamily(Font(FontResIds.mabry_bold)),
            overflow = TextOverflow.Ellipsis,
        )

        // 3 Dots Menu
        Box(
            contentAlignment = Alignment.TopStart,
        ) {
            // Alpha 0 with clicks disabled hides the icon but keeps its 24dp slot, so the close
            // icon and title keep their positions when showMenu is false.
            Icon(
                painter = painterResource(DrawableResources.three_dots_white),
                contentDescription = "",
                modifier = Modifier
                    .size(24.dp)
                    .alpha(if (showMenu) 1f else 0f)
                    .clickable(enabled = showMenu) { expanded = !expanded },
                tint = Color.Unspecified,
            )

            // Clicking outside the menu triggers onDismissRequest, which only closes the menu; the
            // icon then opens it again.
            DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
                // HeaderDropdownMenuContent returns a content lambda, which is invoked here with
                // the menu's own scope as its receiver.
                HeaderDropdownMenuContent(onReportItem, context).invoke(this)
            }
        }
    }
}
