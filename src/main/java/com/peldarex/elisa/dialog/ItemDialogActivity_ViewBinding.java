/*
 * Binds the views of the item dialog into an ItemDialogActivity: coordinator, app bar, collapsing
 * toolbar, toolbar, header image, swipe-refresh layout, recycler list and loading bar. No
 * listeners are attached, so the binding only fills these fields and unbind only clears them.
 * Every lookup is required, so binding fails with an IllegalStateException naming the field when
 * the layout lacks an id.
 */
package com.peldarex.elisa.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.peldarex.android.R;

public class ItemDialogActivity_ViewBinding
implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private ItemDialogActivity target;

    @UiThread
    public ItemDialogActivity_ViewBinding(ItemDialogActivity itemDialogActivity) {
        // Roots the search at the window's decor view, so the content view must be set first.
        this(itemDialogActivity, itemDialogActivity.getWindow().getDecorView());
    }

    @UiThread
    public ItemDialogActivity_ViewBinding(ItemDialogActivity itemDialogActivity, View view) {
        this.target = itemDialogActivity;
        // Fetched without a type check, so the field receives whatever view carries this id.
        itemDialogActivity.coordinatorLayout = Utils.findRequiredView(view, R.id.coordinator, "field 'coordinatorLayout'");
        itemDialogActivity.appBarLayout = Utils.findRequiredViewAsType(view, R.id.appBar, "field 'appBarLayout'", AppBarLayout.class);
        itemDialogActivity.collapsingToolbarLayout = Utils.findRequiredViewAsType(view, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        // The toolbar id is taken from the ads library's R class instead of the app's, so the
        // layout must use that library's id.
        itemDialogActivity.toolbar = Utils.findRequiredViewAsType(view, com.facebook.ads.R.id.toolbar, "field 'toolbar'", Toolbar.class);
        itemDialogActivity.headerImg = Utils.findRequiredViewAsType(view, R.id.header_image, "field 'headerImg'", ImageView.class);
        itemDialogActivity.refreshLayout = Utils.findRequiredViewAsType(view, R.id.swipe_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        itemDialogActivity.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        itemDialogActivity.loadingBar = Utils.findRequiredViewAsType(view, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ItemDialogActivity itemDialogActivity = this.target;
        if (itemDialogActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that a later unbind throws.
        this.target = null;
        itemDialogActivity.coordinatorLayout = null;
        itemDialogActivity.appBarLayout = null;
        itemDialogActivity.collapsingToolbarLayout = null;
        itemDialogActivity.toolbar = null;
        itemDialogActivity.headerImg = null;
        itemDialogActivity.refreshLayout = null;
        itemDialogActivity.recyclerView = null;
        itemDialogActivity.loadingBar = null;
    }
}
