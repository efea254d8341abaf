package app.ralrivio;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Restart callback that calls RalriVioHeader.Content again with both captured actions and the
 * flag.
 */
public final class BoundActionsComposable implements Ud.n_2 {

    public final Ud.a_2 firstAction;
    public final Ud.a_2 secondAction;
    public final boolean flag;
    public final int changed;

    public BoundActionsComposable(Ud.a_2 function0, Ud.a_2 function02, boolean z, int i) {
        this.firstAction = function0;
        this.secondAction = function02;
        this.flag = z;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();

        Ud.a_2 function0 = this.firstAction;
        Ud.a_2 function02 = this.secondAction;
        boolean z = this.flag;
        // The lowest bit is OR-ed in so the re-invoked header is not skipped.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        RalriVioHeader.Content(function0, function02, z, (Composer) obj, updateChangedFlags);
        return Gd.H_2.a;
    }
}
