/*
 * Inflates or wraps the shop window screen and exposes its collapsing app bar, custom toolbar,
 * pull-to-refresh layout and progress bar. inflate builds the tree and hands the root to bind.
 * bind resolves the five child views in order and throws a NullPointerException naming the first
 * id that is absent. Otherwise it builds the binding around the root cast to LinearLayout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.peldarex.android.R;
import com.peldarex.android.core.customviews.DynamicToolbar;

/**
 * View binding of activity_shop_window.xml: the app bar with its collapsing toolbar and toolbar, the pull-to-refresh layout and the first-page progress view.
 */
public final class ShopWindowBinding implements ViewBinding {

    public final LinearLayout rootView;

    /**
     * Bound to R.id.shop_profile_app_bar. Three of the five fields take their names from the view
     * type rather than from their shop_profile_ ids.
     */
    public final AppBarLayout appBarLayout;

    public final CollapsingToolbarLayout collapsingToolbar;

    /**
     * Typed as DynamicToolbar, so the view under R.id.toolbar must be that class or bind throws
     * ClassCastException at assignment.
     */
    public final DynamicToolbar toolbar;

    public final SwipeRefreshLayout swipeRefreshLayout;

    public final ProgressBar progressView;

    public ShopWindowBinding(LinearLayout rootView, AppBarLayout appBarLayout, CollapsingToolbarLayout collapsingToolbar, DynamicToolbar toolbar, SwipeRefreshLayout swipeRefreshLayout, ProgressBar progressView) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.toolbar = toolbar;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.progressView = progressView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ShopWindowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout params here; attaching is done by addView and needs a
     * non-null parent.
     */
    public static ShopWindowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_shop_window, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Only descendants of rootView are searched, so the root cannot itself carry one of these ids.
     */
    public static ShopWindowBinding bind(View rootView) {
        // id names the view looked up last, so the message names the first one missing.
        int id;
        id = R.id.shop_profile_app_bar;
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
        if (appBarLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.shop_profile_header_collapsing_toolbar;
        CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
        if (collapsingToolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.toolbar;
        DynamicToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.shop_profile_swipe_refresh;
        SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
        if (swipeRefreshLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.progressView;
        ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
        if (progressView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // Reached only after all five lookups succeed; the cast requires a LinearLayout root.
        return new ShopWindowBinding((LinearLayout) rootView, appBarLayout, collapsingToolbar, toolbar, swipeRefreshLayout, progressView);
    }
}
