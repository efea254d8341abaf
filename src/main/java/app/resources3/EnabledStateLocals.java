/*
 * Holds one static composition local whose default value is produced by a SettingsSupplier created
 * with argument 6.
 */
package app.resources3;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import app.config.SettingsSupplier;

public abstract class EnabledStateLocals {
    public static final ProvidableCompositionLocal LocalEnabledState = CompositionLocalKt.staticCompositionLocalOf(new SettingsSupplier(6));
}
