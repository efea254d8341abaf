/*
 * Reads one value from a PagerState on each call, chosen by kind. Kinds 0 and 1 both return
 * whether a scroll is in progress, and any other kind returns the current page index.
 */
package app.ralrivio;

import kotlin.jvm.functions.Function0;

import androidx.compose.foundation.pager.PagerState;

public final class PagerStateQuery implements Function0 {
    public final int kind;
    public final PagerState pagerState;

    /**
     * The pager state comes first and the kind second, the reverse of the field order.
     */
    public PagerStateQuery(PagerState pagerState, int i) {
        this.kind = i;
        this.pagerState = pagerState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Boolean.valueOf(this.pagerState.isScrollInProgress());
            case 1:
                return Boolean.valueOf(this.pagerState.isScrollInProgress());
            default:
                return Integer.valueOf(this.pagerState.getCurrentPage());
        }
    }
}
