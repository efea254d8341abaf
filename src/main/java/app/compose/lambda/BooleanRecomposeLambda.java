/*
 * Restart lambda that calls TextButton.TextButtonEnabled again with the captured enabled flag and
 * changed bits, using the Composer it receives on recomposition.
 */
package app.compose.lambda;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class BooleanRecomposeLambda implements Function2 {
    public final boolean $enabled;
    public final int $$changed;

    public BooleanRecomposeLambda(boolean z, int i) {
        this.$enabled = z;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The low bit is set on the captured changed bits before updateChangedFlags adjusts them
        // for this call. The second argument is only unboxed, never used.
        TextButton.TextButtonEnabled(this.$enabled, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
