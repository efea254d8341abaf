/*
 * Restart lambda that reruns animateProgressBar with the captured running flag, progress state,
 * duration and completion callback. It takes the Composer from the first argument and sends the
 * changed mask through updateChangedFlags with bit 0 set.
 */
package app.ralrivio;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ProgressBarComposable implements Function2 {
    public final boolean running;
    /**
     * The same MutableFloatState instance goes to every rerun, so this lambda never resets values
     * held in it.
     */
    public final MutableFloatState progress;
    public final long duration;
    public final Function0 onComplete;
    public final int changed;

    public ProgressBarComposable(boolean z, MutableFloatState mutableFloatState, long j, Function0 function0, int i) {
        this.running = z;
        this.progress = mutableFloatState;
        this.duration = j;
        this.onComplete = function0;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        RalriVioProgressIndicatorsKt.animateProgressBar(this.running, this.progress, this.duration, this.onComplete, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Gd.H_2.a;
    }
}
