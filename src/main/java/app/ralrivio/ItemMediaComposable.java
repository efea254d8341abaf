/*
 * Restart lambda that reruns ralriVioProgressIndicators with its captured values. On each invoke
 * it takes the Composer from the first argument and forwards count, duration, current, enabled,
 * visible and onComplete unchanged. The changed mask goes through updateChangedFlags with bit 0
 * set, and defaults is passed as stored.
 */
package app.ralrivio;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ItemMediaComposable implements Function2 {
    public final int count;
    public final long duration;
    public final int current;
    public final boolean enabled;
    public final boolean visible;
    public final Function0 onComplete;
    public final int changed;
    /**
     * Default-argument mask for the rerun; unlike changed, it is passed on without going through
     * updateChangedFlags.
     */
    public final int defaults;

    public ItemMediaComposable(int i, long j, int i2, boolean z, boolean z2, Function0 function0, int i3, int i4) {
        this.count = i;
        this.duration = j;
        this.current = i2;
        this.enabled = z;
        this.visible = z2;
        this.onComplete = function0;
        this.changed = i3;
        this.defaults = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).getClass();
        RalriVioProgressIndicatorsKt.ralriVioProgressIndicators(this.count, this.duration, this.current, this.enabled, this.visible, this.onComplete, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Gd.H_2.a;
    }
}
