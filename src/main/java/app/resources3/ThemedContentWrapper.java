package app.resources3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.Unit;
import app.helpers.AppHelpersKt;
import kotlin.jvm.functions.Function2;

/**
 * A restart body for AppTheme. Each call re-invokes it with the arguments captured at construction
 * and the composer it is handed. The second argument is never read.
 */
public final  class ThemedContentWrapper implements Function2 {
    public final CustomSpaces spacing;
    public final PanelState state;
    public final ThemeColors onAction;
    public final ThemeColors secondaryAction;
    public final boolean enabled;
    public final ComposableLambda content;
    public final int flags;

    public ThemedContentWrapper(CustomSpaces spacing, PanelState state, ThemeColors onAction, ThemeColors secondaryAction, boolean enabled, ComposableLambda content, int flags) {
        this.spacing = spacing;
        this.state = state;
        this.onAction = onAction;
        this.secondaryAction = secondaryAction;
        this.enabled = enabled;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Setting bit 0 of the stored flags asks the callee to run rather than skip.
        // updateChangedFlags adapts those flags for the repeated call. Every argument is replayed as
        // given, so no default is used (the defaults mask is 0).
        AppHelpersKt.AppTheme(this.spacing, this.state, this.onAction, this.secondaryAction, this.enabled, (kotlin.jvm.functions.Function2) this.content, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), 0);
        return Unit.INSTANCE;
    }
}
