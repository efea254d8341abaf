/*
 * Holds six theme colors as Compose snapshot state, so composables that read a property recompose
 * when it is reassigned. The constructor takes Color values, and the companion's of builds the
 * same object from raw Long color bits.
 */
package app.resources3

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color

class ThemeColors(
    primaryColor: Color,
    secondaryColor: Color,
    tertiaryColor: Color,
    accentColor: Color,
    borderColor: Color,
    textColor: Color,
) {
    /**
     * Each property has its own state object, so changing one color invalidates only the readers
     * of that color.
     */
    var primaryColor by mutableStateOf(primaryColor)
    var secondaryColor by mutableStateOf(secondaryColor)
    var tertiaryColor by mutableStateOf(tertiaryColor)
    var accentColor by mutableStateOf(accentColor)
    var borderColor by mutableStateOf(borderColor)
    var textColor by mutableStateOf(textColor)

    /**
     * toULong keeps the Long's bits unchanged, giving back the packed ULong that Color wraps.
     */
    companion object {
        /**
         * For Java callers, which can't reach the constructor over Color values: each argument is
         * a packed Color value, as ColorKt.Color returns it.
         */
        @JvmStatic
        fun of(primaryColor: Long, secondaryColor: Long, tertiaryColor: Long, accentColor: Long, borderColor: Long, textColor: Long): ThemeColors =
            ThemeColors(Color(primaryColor.toULong()), Color(secondaryColor.toULong()), Color(tertiaryColor.toULong()), Color(accentColor.toULong()), Color(borderColor.toULong()), Color(textColor.toULong()))
    }
}
