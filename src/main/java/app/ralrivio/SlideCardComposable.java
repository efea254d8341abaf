/*
 * Compose restart callback that reruns one of two screens with the arguments of its original call.
 * The first constructor records variant 0 and later reruns AdScreenKt.AdScreen with a View and two
 * MutableState values. The second records variant 1 and reruns ItemSlideScreenKt.ItemSlideScreen
 * with an ItemSlideComponent, DealCard and FlagDTO. The three Object fields hold different types
 * per variant, and invoke casts them to match.
 */
package app.ralrivio;

import kotlin.jvm.functions.Function2;

import android.view.View;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.peldarex.android.core.common.entity.component.ItemSlideComponent;
import com.peldarex.android.core.common.entity.zalsaLor.DealCard;
import com.peldarex.android.report.dto.FlagDTO;

public final class SlideCardComposable implements Function2 {

    /**
     * Set only by the chosen constructor, so the casts in invoke always match the stored types.
     */
    public final int variant;
    public final PagerState pagerState;
    public final Object content;
    public final int index;
    public final Object firstExtra;
    public final Object secondExtra;
    public final int changed;

    public SlideCardComposable(PagerState pagerState, View view, int i, MutableState mutableState, MutableState mutableState2, int i2) {
        this.variant = 0;
        this.pagerState = pagerState;
        this.content = view;
        this.index = i;
        this.firstExtra = mutableState;
        this.secondExtra = mutableState2;
        this.changed = i2;
    }

    /**
     * The index parameter comes after the DealCard and FlagDTO here, whereas the first constructor
     * takes it right after the View.
     */
    public SlideCardComposable(PagerState pagerState, ItemSlideComponent itemSlideComponent, DealCard dealCard, FlagDTO flagDTO, int i, int i2) {
        this.variant = 1;
        this.pagerState = pagerState;
        this.content = itemSlideComponent;
        this.firstExtra = dealCard;
        this.secondExtra = flagDTO;
        this.index = i;
        this.changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // The Integer argument is unboxed and ignored; the Composer comes from the first
                // argument.
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();

                PagerState pagerState = this.pagerState;
                View view = (View) this.content;
                int i = this.index;
                MutableState mutableState = (MutableState) this.firstExtra;
                MutableState mutableState2 = (MutableState) this.secondExtra;
                // The stored changed mask gets its low bit set and goes through updateChangedFlags
                // before being passed on.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AdScreenKt.AdScreen(pagerState, view, i, mutableState, mutableState2, composer, updateChangedFlags);
                return Gd.H_2.a;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();

                PagerState pagerState2 = this.pagerState;
                ItemSlideComponent itemSlideComponent = (ItemSlideComponent) this.content;
                DealCard dealCard = (DealCard) this.firstExtra;
                FlagDTO flagDTO = (FlagDTO) this.secondExtra;
                int i2 = this.index;
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ItemSlideScreenKt.ItemSlideScreen(pagerState2, itemSlideComponent, dealCard, flagDTO, i2, composer2, updateChangedFlags2);
                return Gd.H_2.a;
        }
    }
}
