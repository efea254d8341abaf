/*
 * Restart lambda that reruns ItemSlideScreenKt.animateScrollToTop with the captured State and
 * PagerState. It takes the Composer from the first argument and forwards the changed mask with bit
 * 0 set.
 */
package app.ralrivio;

import kotlin.jvm.functions.Function2;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;

public final class PagerIndicatorComposable implements Function2 {
    public final State state;
    public final PagerState pagerState;
    public final int changed;

    public PagerIndicatorComposable(State state, PagerState pagerState, int i) {
        this.state = state;
        this.pagerState = pagerState;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The second invoke argument is only read as a Number and plays no part in the call.
        ItemSlideScreenKt.animateScrollToTop(this.state, this.pagerState, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Gd.H_2.a;
    }
}
