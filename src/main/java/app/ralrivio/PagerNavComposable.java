/*
 * Keeps seven values captured from one RalriVioProgress call. On invoke it replays them in the
 * same order, with the Composer from the first argument and the changed mask run through
 * updateChangedFlags with bit 0 set.
 */
package app.ralrivio;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function0;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;

/**
 * Restart lambda that reruns RalriVioProgress with the captured arguments.
 */
public final class PagerNavComposable implements Function2 {
    public final int count;
    /**
     * Typed as RalriVioViewModel, unlike the ItemSlideViewModel taken by the report and error
     * handlers.
     */
    public final RalriVioViewModel viewModel;
    public final PagerState pagerState;
    public final boolean enabled;
    public final State state;
    public final MutableState mutableState;
    public final Function0 onComplete;
    /**
     * Never updated by invoke, so every rerun starts from this same mask.
     */
    public final int changed;

    /**
     * Parameters follow the order of RalriVioProgress's arguments, minus the Composer.
     */
    public PagerNavComposable(int i, RalriVioViewModel ralriVioViewModel, PagerState pagerState, boolean z, State state, MutableState mutableState, Function0 function0, int i2) {
        this.count = i;
        this.viewModel = ralriVioViewModel;
        this.pagerState = pagerState;
        this.enabled = z;
        this.state = state;
        this.mutableState = mutableState;
        this.onComplete = function0;
        this.changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        ItemSlideScreenKt.RalriVioProgress(this.count, this.viewModel, this.pagerState, this.enabled, this.state, this.mutableState, this.onComplete, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Gd.H_2.a;
    }
}
