/*
 * Finds the activity's four list-screen views and stores them in its fields, then clears them on
 * unbind. The one-argument constructor searches the window's decor view, so it works only after
 * setContentView has put the layout in place.
 */
package com.peldarex.android.shopcollection;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldarex.android.R;

public class ShopCollectionActivity_ViewBinding
implements Unbinder {
    private ShopCollectionActivity target;

    @UiThread
    public ShopCollectionActivity_ViewBinding(ShopCollectionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopCollectionActivity_ViewBinding(ShopCollectionActivity target, View view) {
        this.target = target;
        // findRequiredViewAsType throws IllegalStateException if the id is missing or the view is
        // of another type, so a changed layout fails here rather than with a later cast or null
        // error.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.loadingView = Utils.findRequiredViewAsType(view, R.id.loadingView, "field 'loadingView'", ViewGroup.class);
        target.loadingBar = Utils.findRequiredViewAsType(view, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopCollectionActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.swipeRefreshLayout = null;
        target.recyclerView = null;
        target.loadingView = null;
        target.loadingBar = null;
    }
}
