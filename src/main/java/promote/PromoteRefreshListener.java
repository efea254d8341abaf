/*
 * Connects paging and pull-to-refresh to the promote activity: a page request shows the progress
 * view and loads that page, while a swipe refresh only asks the activity to reload its items.
 */
package promote;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.callbacks3.IntListener;

import com.peldarex.android.promote.PromoteItemActivity;

public final class PromoteRefreshListener implements IntListener, SwipeRefreshLayout.OnRefreshListener {

    public final PromoteItemActivity activity;

    public PromoteRefreshListener(PromoteItemActivity promoteItemActivity) {
        this.activity = promoteItemActivity;
    }

    @Override // app.callbacks3.IntListener
    public void accept(int page) {
        int defaultFlag = PromoteItemActivity.DEFAULT_FLAG;
        // The progress view is shown before loading starts; the refresh coroutines in this package
        // hide it again.
        this.activity.getBinding().progressView.setVisibility(0);
        this.activity.loadItems(page);
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        int defaultFlag = PromoteItemActivity.DEFAULT_FLAG;
        this.activity.reloadItems();
    }
}
