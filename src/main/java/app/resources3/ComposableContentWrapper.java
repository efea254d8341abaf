/*
 * Captures every argument of one DrawableWrapper call so that invoking it with a Composer repeats
 * that same call. Only the composer comes from the caller. Each invoke casts its first argument to
 * Composer and returns Unit.
 */
package app.resources3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class ComposableContentWrapper implements Function2 {
    public final Modifier modifier;
    public final ColorFilter colorFilter;
    public final Integer iconResId;
    public final Integer labelResId;
    public final Integer contentDescResId;
    public final Integer tintResId;
    public final ComposableLambda content;
    /**
     * Stored as given; the lowest bit is added at each invoke, not here.
     */
    public final int changedFlags;
    public final int defaultFlags;

    public ComposableContentWrapper(Modifier modifier, ColorFilter colorFilter, Integer iconResId, Integer labelResId, Integer contentDescResId, Integer tintResId, ComposableLambda content, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.colorFilter = colorFilter;
        this.iconResId = iconResId;
        this.labelResId = labelResId;
        this.contentDescResId = contentDescResId;
        this.tintResId = tintResId;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The stored changed flags get their lowest bit set and pass through updateChangedFlags on
        // every call, while defaultFlags goes to DrawableWrapper unchanged.
        DrawableWrapperKt.DrawableWrapper(this.modifier, this.colorFilter, this.iconResId, this.labelResId, this.contentDescResId, this.tintResId, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
