package app.resources3

import androidx.compose.runtime.mutableStateOf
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
     * Each colour is Compose state, so assigning a value updates its readers without creating a
     * new ThemeColors.
     */
    val primaryColor = mutableStateOf(primaryColor)
    val secondaryColor = mutableStateOf(secondaryColor)
    val tertiaryColor = mutableStateOf(tertiaryColor)
    val accentColor = mutableStateOf(accentColor)
    val borderColor = mutableStateOf(borderColor)
    val textColor = mutableStateOf(textColor)
}
