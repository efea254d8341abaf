/*
 * Restyles through the controller each time the view tree reports a scroll change, based on the
 * scroll view's vertical offset. Any scrollY above 0 calls applyElevatedStyle. A scrollY of 0 or
 * less calls applyFlatStyle with the showAtTop flag fixed at construction. The listener must be
 * registered on a ViewTreeObserver to be called.
 */
package app.resources3;

import android.view.ViewTreeObserver;
import android.widget.ScrollView;

public final class ScrollVisibilityListener implements ViewTreeObserver.OnScrollChangedListener {
    public final ScrollView scrollView;
    public final ToolbarElevationController visibilityController;
    public final boolean showAtTop;

    public ScrollVisibilityListener(ScrollView scrollView, ToolbarElevationController controller, boolean showAtTop) {
        this.scrollView = scrollView;
        this.visibilityController = controller;
        this.showAtTop = showAtTop;
    }

    @Override
    public final void onScrollChanged() {
        if (this.scrollView.getScrollY() > 0) {
            this.visibilityController.applyElevatedStyle();
        } else {
            this.visibilityController.applyFlatStyle(this.showAtTop);
        }
    }
}
