/*
 * Binds the promote-item layout under a LinearLayout root: an empty-state view, a toolbar, a
 * swipe-refresh layout and a recycler view. inflate creates the tree, attaches it only on request,
 * and calls bind. bind looks up four ids in order and throws NullPointerException for the first
 * missing one. Field names differ from the ids they hold, so bind is the reference for which view
 * each field is.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.peldarex.android.R;
import com.peldarex.android.ui.myshpocktab.viewholder.WatchlistEmptyView;

/**
 * View binding of promote_item_activity.xml as the promote screen looks it up: the empty view,
 * the toolbar, the refresh layout and the item list.
 */
public final class PromoteItemBinding implements ViewBinding {

    public final LinearLayout rootView;

    /**
     * Holds the WatchlistEmptyView found under id promote_item_empty_view.
     */
    public final WatchlistEmptyView appBar;

    /**
     * Holds the Toolbar found under id toolbar.
     */
    public final Toolbar tbCardAction;

    /**
     * Holds the SwipeRefreshLayout found under id swipeRefreshLayout. The RecyclerView is looked
     * up on its own, even if it sits inside this layout.
     */
    public final SwipeRefreshLayout listsRefresh;

    /**
     * Holds the RecyclerView found under id recyclerView.
     */
    public final RecyclerView categoriesList;

    public PromoteItemBinding(LinearLayout rootView, WatchlistEmptyView appBar, Toolbar tbCardAction, SwipeRefreshLayout listsRefresh, RecyclerView categoriesList) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.tbCardAction = tbCardAction;
        this.listsRefresh = listsRefresh;
        this.categoriesList = categoriesList;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PromoteItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PromoteItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the parent only lends layout params. With attachToParent true,
        // parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.promote_item_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PromoteItemBinding bind(View rootView) {
        // id names the view looked up last, so the message names the first one missing.
        int id;
        // The empty view is checked before the toolbar, so a layout lacking both reports
        // promote_item_empty_view.
        id = R.id.promote_item_empty_view;
        WatchlistEmptyView appBar = ViewBindings.findChildViewById(rootView, id);
        if (appBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.toolbar;
        Toolbar tbCardAction = ViewBindings.findChildViewById(rootView, id);
        if (tbCardAction == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.swipeRefreshLayout;
        SwipeRefreshLayout listsRefresh = ViewBindings.findChildViewById(rootView, id);
        if (listsRefresh == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.recyclerView;
        RecyclerView categoriesList = ViewBindings.findChildViewById(rootView, id);
        if (categoriesList == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The cast requires a LinearLayout root; reached only after all four lookups pass.
        return new PromoteItemBinding((LinearLayout) rootView, appBar, tbCardAction, listsRefresh, categoriesList);
    }
}
