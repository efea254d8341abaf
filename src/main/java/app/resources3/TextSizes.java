/*
 * Holds a 16 sp default text size, packed into a long by TextUnitKt.getSp, and a static
 * composition local, LocalTextSizes. The local's default value comes from a SettingsSupplier
 * created with argument 7. Both are set once when the class loads.
 */
package app.resources3;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.unit.TextUnitKt;
import app.config.SettingsSupplier;

public abstract class TextSizes {
    public static final long defaultTextSize;
    public static final ProvidableCompositionLocal LocalTextSizes;

    static {
        TextUnitKt.getSp(12);
        TextUnitKt.getSp(14);
        defaultTextSize = TextUnitKt.getSp(16);
        TextUnitKt.getSp(18);
        TextUnitKt.getSp(22);
        TextUnitKt.getSp(30);
        TextUnitKt.getSp(42);
        TextUnitKt.getSp(64);
        LocalTextSizes = CompositionLocalKt.staticCompositionLocalOf(new SettingsSupplier(7));
    }
}
