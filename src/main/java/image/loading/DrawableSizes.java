/*
 * Converts a Drawable's intrinsic pixel dimensions into a Compose Size packed as a long, returning
 * the unspecified size when either dimension is negative, and exposes a lazily created value built
 * from a SettingsSupplier with LazyMode.NONE.
 */
package image.loading;

import android.graphics.drawable.Drawable;

import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.geometry.SizeKt;

import app.common.result.LazyMode;
import app.config.SettingsSupplier;
import app.helpers.AppHelpersKt;

public abstract class DrawableSizes {
    public static final Object sizeLazy = AppHelpersKt.createLazy(
            LazyMode.NONE,
            new SettingsSupplier(10)
    );

    public static final long intrinsicSize(Drawable drawable) {
        // A negative intrinsic dimension means the drawable has no intrinsic size
        if (drawable.getIntrinsicWidth() < 0 || drawable.getIntrinsicHeight() < 0) {
            return Size.Companion.getUnspecified_NH_jbRc();
        }
        // For example, a 48 by 32 drawable yields Size(48f, 32f), while a width of -1 takes the
        // unspecified branch above.
        return SizeKt.Size(
                (float) drawable.getIntrinsicWidth(),
                (float) drawable.getIntrinsicHeight()
        );
    }
}
