package app.compose;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import app.config.SettingsSupplier;

public abstract class ChunkBuilder {
    /**
     * Static composition local with no value until one is provided: its default (SettingsSupplier
     * kind 12) is null.
     */
    public static final ProvidableCompositionLocal compositionLocal = CompositionLocalKt.staticCompositionLocalOf(new SettingsSupplier(12));
}
