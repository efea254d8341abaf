/*
 * Holds the arguments RalriVioFooter first received so Compose can call it again when its scope is
 * invalidated.
 */
package app.ralrivio;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.peldarex.android.core.common.entity.component.ItemSlideComponent;

/**
 * Restart callback that calls RalriVioFooter again with the captured component and index.
 */
public final class SlideComponentComposable implements Function2 {

    public final ItemSlideComponent component;
    public final int index;
    /**
     * Changed mask of the original call; invoke sets its low bit and passes it through
     * updateChangedFlags.
     */
    public final int changed;

    public SlideComponentComposable(ItemSlideComponent itemSlideComponent, int i, int i2) {
        this.component = itemSlideComponent;
        this.index = i;
        this.changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();

        // The second argument is unboxed as an Integer and ignored; the first is cast to the
        // Composer used for the call.
        ItemSlideComponent itemSlideComponent = this.component;
        int i = this.index;
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        RalriVioFooterKt.RalriVioFooter(itemSlideComponent, i, (Composer) obj, updateChangedFlags);
        return Gd.H_2.a;
    }
}
