/*
 * Shows an item's locality as a single line of white text in the mabry regular font, with an
 * ellipsis when it is too long.
 */
package app.ralrivio

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import app.resources10.Dimen
import app.resources10.FontResIds
import com.peldarex.android.core.common.entity.component.ItemSlideComponent

class RalriVioLocalityText(val item: ItemSlideComponent)

@Composable
operator fun RalriVioLocalityText.invoke() {
    val local = item.locality;
    /**
     * Converting dp to sp divides by the font scale, so the text keeps the dimension's dp size.
     * For example, 16dp at scale 1.25 becomes 12.8sp, which renders as 16dp.
     */
    val fontSize = with(LocalDensity.current) { dimensionResource(Dimen.textSizeBase).toSp() }

    Text(
        text = local,
        color = Color.White,
        fontSize = fontSize,
        fontFamily = FontFamily(
            Font(
                FontResIds.mabry_regular
            )
        ),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}
