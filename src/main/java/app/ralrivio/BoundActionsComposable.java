/*
 * Lets Compose rerun RalriVioHeader.Content for its recompose scope by keeping every argument the
 * first call received.
 */
package app.ralrivio;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Restart callback that calls RalriVioHeader.Content again with both captured actions and the
 * flag.
 */
public final class BoundActionsComposable implements Function2 {

    public final Function0 firstAction;
    public final Function0 secondAction;
    public final boolean flag;
    /**
     * Changed mask from the original call; invoke sets its low bit and passes it through
     * updateChangedFlags before reusing it.
     */
    public final int changed;

    public BoundActionsComposable(Function0 function0, Function0 function02, boolean z, int i) {
        this.firstAction = function0;
        this.secondAction = function02;
        this.flag = z;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();

        // The second argument must be an Integer; its value is unboxed and ignored. The Composer
        // comes from the first argument.
        Function0 function0 = this.firstAction;
        Function0 function02 = this.secondAction;
        boolean z = this.flag;
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        RalriVioHeader.Content(function0, function02, z, (Composer) obj, updateChangedFlags);
        return Gd.H_2.a;
    }
}
