/*
 * Restart lambda for one of two composables, chosen by kind. invoke takes the Composer from its
 * first argument. It then renders either RalriVioScreen with a String target or the Content of a
 * MyShparkleButtonView target. Either way it passes the stored changed mask with bit 0 set,
 * through updateChangedFlags.
 */
package app.ralrivio;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.peldarex.android.core.customviews.components.MyShparkleButtonView;

public final class ButtonComposable implements Function2 {
    public final int kind;
    public final Object target;
    public final int changed;

    /**
     * Argument order differs from field order: the first argument becomes target, the second the
     * changed mask and the third kind.
     */
    public ButtonComposable(Object obj, int i, int i2) {
        this.kind = i2;
        this.target = obj;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Gd.H_2 unit = Gd.H_2.a;
        int i = this.changed;
        Object obj3 = this.target;
        Composer composer = (Composer) obj;
        // Kind 0 renders RalriVioScreen with a String target; every other kind renders the button
        // view's content.
        switch (this.kind) {
            case 0:
                ((Number) obj2).intValue();
                // The String cast here and the MyShparkleButtonView cast below mean the target
                // must match the kind it was built with.
                RalriVioScreenKt.RalriVioScreen((String) obj3, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                break;
            default:
                ((Number) obj2).getClass();
                ((MyShparkleButtonView) obj3).Content(composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                break;
        }
        return unit;
    }
}
