/*
 * Defines seven fixed palette colors and a color composition local, all set once when the class
 * loads. Each palette constant is the packed long that ColorKt.Color builds from its integer
 * argument.
 */
package app.resources3;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.graphics.ColorKt;
import app.config.SettingsSupplier;

public abstract class AppColors {
    public static final long paletteColor1;
    public static final long paletteColor2;
    public static final long paletteColor3;
    public static final long paletteColor4;
    public static final long paletteColor5;
    public static final long paletteColor6;
    public static final long paletteColor7;
    public static final ProvidableCompositionLocal LocalColors;

    static {
        long firstColor = ColorKt.Color(4279180558L);
        paletteColor1 = firstColor;

        paletteColor2 = ColorKt.Color(4284311645L);

        paletteColor3 = ColorKt.Color(4289442987L);
        paletteColor4 = ColorKt.Color(4292796894L);
        paletteColor5 = ColorKt.Color(4293586154L);
        paletteColor6 = ColorKt.Color(4294440951L);
        paletteColor7 = ColorKt.Color(4292807694L);
        // The default value comes from a SettingsSupplier created with argument 5. A static
        // composition local does not track its readers, so providing a new value recomposes
        // everything beneath the provider.
        LocalColors = CompositionLocalKt.staticCompositionLocalOf(new SettingsSupplier(5));
    }
}
