/*
 * Restart lambda for TextButton.TextButtonContent. It captures the title, the optional icon, the
 * enabled flag, the click callback and the changed and default bit masks, then repeats the call
 * with the Composer it is given on recomposition.
 */
package app.compose.lambda;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class RecomposeFlagsLambda implements Function2 {
    public final String $title;
    public final Integer $icon;
    public final boolean $enabled;
    public final Function0 $onClick;
    public final int $$changed;
    public final int $$default;

    public RecomposeFlagsLambda(String str, Integer num, boolean z, Function0 function0, int i, int i2) {
        this.$title = str;
        this.$icon = num;
        this.$enabled = z;
        this.$onClick = function0;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The changed mask gets its low bit set and passes through updateChangedFlags. The default
        // mask is passed on unchanged, so the same parameters fall back to their defaults as in
        // the first call.
        TextButton.TextButtonContent(this.$title, this.$icon, this.$enabled, this.$onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
