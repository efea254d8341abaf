package com.peldarex.android.core.customviews

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import app.resources3.AppColors
import app.resources3.CustomSpaces
import app.resources3.EnabledStateLocals
import app.resources3.PanelState
import app.resources3.TextSizes
import app.resources3.ThemeColors

/**
 * The current app theme values, read from the composition locals that AppTheme provides (or their
 * defaults outside it).
 */
object CustomTheme {
    val colors: ThemeColors
        @Composable @ReadOnlyComposable
        get() = AppColors.LocalColors.current as ThemeColors

    val spaces: CustomSpaces
        @Composable @ReadOnlyComposable
        get() = EnabledStateLocals.LocalEnabledState.current as CustomSpaces

    val typography: PanelState
        @Composable @ReadOnlyComposable
        get() = TextSizes.LocalTextSizes.current as PanelState
}
