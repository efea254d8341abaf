/*
 * Gives typed access to the followers screen: an empty-list message, a list, its swipe-to-refresh
 * container, a toolbar and an optional progress bar. bind checks the four required children
 * through nested ifs and falls through to one shared throw when any of them is absent. The
 * progress bar is not part of that check: the constructor looks it up itself and stores null when
 * the layout has no such view.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.peldarex.android.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * View binding for the views that its factory looks up.
 */
public final class FollowersBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView listEmptyMessage;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final MaterialToolbar toolbar;
    /**
     * May be null, since its lookup in the constructor is not checked.
     */
    public final ProgressBar progressBar;

    public FollowersBinding(LinearLayout rootView, TextView listEmptyMessage, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.listEmptyMessage = listEmptyMessage;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbar = toolbar;
        // Looked up here rather than in bind, so it happens on every construction path, including
        // direct calls to the public constructor.
        this.progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FollowersBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FollowersBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached from the parent; addView attaches only when asked and then needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_followers, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FollowersBinding bind(View rootView) {
        // id names the view looked up last, so the message names the first one missing.
        int id = R.id.listEmptyMessage;
        TextView listEmptyMessage = ViewBindings.findChildViewById(rootView, id);
        if (listEmptyMessage != null) {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                id = R.id.swipeRefreshLayout;
                SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
                if (swipeRefreshLayout != null) {
                    id = R.id.toolbar;
                    MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                    if (toolbar != null) {
                        return new FollowersBinding((LinearLayout) rootView, listEmptyMessage, recyclerView, swipeRefreshLayout, toolbar);
                    }
                }
            }
        }
        // Reached whenever any lookup returns null. For example, if listEmptyMessage and
        // recyclerView are found but swipeRefreshLayout is not, id still holds
        // R.id.swipeRefreshLayout here and toolbar is never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
