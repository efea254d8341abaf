/*
 * Compose restart callback that calls AdScreenKt.DisableScroll again with the captured flag and
 * MutableState. It passes the stored changed mask, with its low bit set, through
 * updateChangedFlags.
 */
package app.ralrivio;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ToggleComposable implements Function2 {

    public final boolean disabled;
    public final MutableState state;
    public final int changed;

    public ToggleComposable(boolean z, MutableState mutableState, int i) {
        this.disabled = z;
        this.state = mutableState;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();

        // The Integer argument is unboxed and ignored; the Composer is taken from the first
        // argument.
        boolean z = this.disabled;
        MutableState mutableState = this.state;
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        AdScreenKt.DisableScroll(z, mutableState, (Composer) obj, updateChangedFlags);
        return Gd.H_2.a;
    }
}
