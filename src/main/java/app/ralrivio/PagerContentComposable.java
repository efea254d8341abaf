/*
 * Restart lambda that reruns EndFeedScreen with the captured pager state, count and mutable state.
 * It takes the Composer from the first argument and sends the changed mask through
 * updateChangedFlags with bit 0 set.
 */
package app.ralrivio;

import kotlin.jvm.functions.Function2;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class PagerContentComposable implements Function2 {
    public final PagerState pagerState;
    public final int count;
    public final MutableState state;
    /**
     * Changed mask from the original call. The stored value never changes, and bit 0 is added only
     * to the copy passed on each rerun.
     */
    public final int changed;

    public PagerContentComposable(PagerState pagerState, int i, MutableState mutableState, int i2) {
        this.pagerState = pagerState;
        this.count = i;
        this.state = mutableState;
        this.changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        EndFeedScreenKt.EndFeedScreen(this.pagerState, this.count, this.state, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Gd.H_2.a;
    }
}
