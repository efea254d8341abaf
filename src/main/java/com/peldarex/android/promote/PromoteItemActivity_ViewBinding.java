/*
 * Connects a PromoteItemActivity to five views of its layout and releases them again. A
 * constructor looks up each view by resource id and stores it in the matching activity field, and
 * unbind clears those fields. The one-argument constructor searches the window's decor view, so
 * the activity's layout must already be set. unbind may run only once per binding.
 */
package com.peldarex.android.promote;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldarex.android.R;
import com.peldarex.android.ui.myshpocktab.viewholder.WatchlistEmptyView;

public class PromoteItemActivity_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can reach the activity; it becomes null in unbind, which is how a second
     * unbind is detected.
     */
    private PromoteItemActivity target;

    @UiThread
    public PromoteItemActivity_ViewBinding(PromoteItemActivity promoteItemActivity) {
        // The lookups below only succeed once the activity's layout has been placed in the window.
        this(promoteItemActivity, promoteItemActivity.getWindow().getDecorView());
    }

    @UiThread
    public PromoteItemActivity_ViewBinding(PromoteItemActivity promoteItemActivity, View view) {
        this.target = promoteItemActivity;
        // Each required lookup throws IllegalStateException naming the quoted field when the id is
        // missing or the view has another class, so a layout change fails at bind time rather than
        // later.
        promoteItemActivity.toolbar = (Toolbar) Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        promoteItemActivity.swipeRefreshLayout = (SwipeRefreshLayout) Utils.findRequiredViewAsType(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        promoteItemActivity.recyclerView = (RecyclerView) Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        promoteItemActivity.loadingBar = (ProgressBar) Utils.findRequiredViewAsType(view, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
        promoteItemActivity.noItemsView = (WatchlistEmptyView) Utils.findRequiredViewAsType(view, R.id.promote_item_empty_view, "field 'noItemsView'", WatchlistEmptyView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PromoteItemActivity promoteItemActivity = this.target;
        if (promoteItemActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        promoteItemActivity.toolbar = null;
        promoteItemActivity.swipeRefreshLayout = null;
        promoteItemActivity.recyclerView = null;
        promoteItemActivity.loadingBar = null;
        promoteItemActivity.noItemsView = null;
    }
}
