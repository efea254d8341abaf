/*
 * Scrolls the activity's scroll view vertically so that the view in its content container tagged
 * with the view model's detail text sits at the top. The binding and view model are read when
 * run() executes, so the tag value at that moment decides the target. Mode 0 assumes the tagged
 * view exists, while any other mode skips scrolling when none is found.
 */
package app.zalretra;

import android.view.View;

import com.peldarex.android.ui.item.cancel.zalreTra.ZalreTraActivity;

/**
 * Scrolls the cancel-deal scroll view to the view carrying the view model's detailText (the selected reason row).
 */
public final class ScrollToTagRunnable implements Runnable {
    /** selects which branch run() executes */
    public final int mode;
    public final ZalreTraActivity activity;

    public ScrollToTagRunnable(ZalreTraActivity zalreTraActivity, int mode) {
        this.mode = mode;
        this.activity = zalreTraActivity;
    }

    @Override
    public final void run() {
        ZalreTraActivity zalreTraActivity = this.activity;
        switch (this.mode) {
            case 0: {
                // findViewWithTag compares tags with equals; if no descendant matches, it returns
                // null and getTop() throws NullPointerException. getTop() reads 0 until the view
                // has been laid out.
                zalreTraActivity.getBinding$peldarex_android().scrollView.scrollTo(0, zalreTraActivity.getBinding$peldarex_android().contentContainer.findViewWithTag(zalreTraActivity.getViewModel$peldarex_android().getDetailText()).getTop());
                return;
            }
            default: {
                View taggedView = zalreTraActivity.getBinding$peldarex_android().contentContainer.findViewWithTag(zalreTraActivity.getViewModel$peldarex_android().getDetailText());
                // With no match, the scroll position is left unchanged.
                if (taggedView != null) {
                    zalreTraActivity.getBinding$peldarex_android().scrollView.scrollTo(0, taggedView.getTop());
                }
                return;
            }
        }
    }
}
