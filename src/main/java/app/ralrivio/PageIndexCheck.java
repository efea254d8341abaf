/*
 * Function0 that returns a boxed Boolean telling whether the pager's current page equals the
 * captured page; every action code gives the same answer.
 */
package app.ralrivio;

import kotlin.jvm.functions.Function0;

import androidx.compose.foundation.pager.PagerState;

public final class PageIndexCheck implements Function0 {

    public final int action;
    public final PagerState pagerState;
    public final int page;

    public PageIndexCheck(PagerState pagerState, int page, int action) {
        this.action = action;
        this.pagerState = pagerState;
        this.page = page;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                // Compares with getCurrentPage. Example: a captured page of 2 gives true while the
                // pager's current page is 2, and false when it is 3.
                return Boolean.valueOf(this.pagerState.getCurrentPage() == this.page);
            case 1:
                return Boolean.valueOf(this.pagerState.getCurrentPage() == this.page);
            default:
                return Boolean.valueOf(this.pagerState.getCurrentPage() == this.page);
        }
    }
}
