/*
 * Advances the item pager by one page or, once past the last page, opens the item. invoke computes
 * the next page, capped at count. Below count it hands a PagerScrollCoroutine for that page to
 * nf.F_2.A. At count it clears runningState, starts ShpItemActivity with the item id if openState
 * is true, and then hands a PagerResetCoroutine to nf.F_2.A.
 */
package app.ralrivio;

import kotlin.jvm.functions.Function0;

import android.content.Context;
import android.content.Intent;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.MutableState;

import com.peldarex.android.core.common.entity.component.ItemSlideComponent;
import com.peldarex.android.ui.item.ShpItemActivity;

public final class OpenItemAction implements Function0 {
    public final int count;
    public final PagerState pagerState;
    public final nf.C_2 scope;
    public final MutableState runningState;
    public final MutableState openState;
    public final Context context;
    public final ItemSlideComponent item;

    public OpenItemAction(int i, PagerState pagerState, nf.C_2 coroutineScope, MutableState mutableState, MutableState mutableState2, Context context, ItemSlideComponent itemSlideComponent) {
        this.count = i;
        this.pagerState = pagerState;
        this.scope = coroutineScope;
        this.runningState = mutableState;
        this.openState = mutableState2;
        this.context = context;
        this.item = itemSlideComponent;
    }

    @Override
    public final Object invoke() {
        PagerState pagerState = this.pagerState;
        int currentPage = pagerState.getCurrentPage() + 1;
        int i = this.count;
        // With count 5, current page 2 gives min(5, 3) = 3, a scroll target. Current page 4 gives
        // min(5, 5) = 5, which takes the open branch.
        int min = Math.min(i, currentPage);
        nf.C_2 coroutineScope = this.scope;
        MutableState mutableState = this.runningState;
        MutableState mutableState2 = this.openState;
        if (min < i) {
            nf.F_2.A(coroutineScope, null, null, new PagerScrollCoroutine(pagerState, min, mutableState, mutableState2, null), 3);
        }
        // The two ifs never both run, because min never exceeds count. The reset is requested
        // whether or not the activity is started.
        if (min == i) {
            mutableState.setValue(Boolean.FALSE);
            if (((Boolean) mutableState2.getValue()).booleanValue()) {
                Context context = this.context;
                // 131072 is FLAG_ACTIVITY_REORDER_TO_FRONT.
                context.startActivity(new Intent(context, ShpItemActivity.class).addFlags(131072).putExtra("com.peldarex.android.itemObject", this.item.getId()));
            }
            nf.F_2.A(coroutineScope, null, null, new PagerResetCoroutine(pagerState, mutableState2, null), 3);
        }
        return Gd.H_2.a;
    }
}
