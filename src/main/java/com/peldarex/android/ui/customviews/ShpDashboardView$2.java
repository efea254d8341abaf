/*
 * A Runnable that, when run, smoothly scrolls the given dashboard's scrollView vertically to the
 * stored offset and then requests a layout; it does nothing if the scroll view is null.
 */
package com.peldarex.android.ui.customviews;

public final class ShpDashboardView$2 implements Runnable {

    private ShpDashboardView dashboardView;
    /**
     * Target vertical offset in pixels; the horizontal offset is always 0.
     */
    private int scrollY;

    public ShpDashboardView$2(ShpDashboardView dashboardView, int scrollY) {
        this.dashboardView = dashboardView;
        this.scrollY = scrollY;
    }

    @Override
    public final void run() {
        try {
            if (this.dashboardView.scrollView != null) {
                this.dashboardView.scrollView.smoothScrollTo(0, this.scrollY);
                this.dashboardView.scrollView.requestLayout();
            }
        } catch (Exception e) {
            // scrolling is best effort
        }
    }
}
