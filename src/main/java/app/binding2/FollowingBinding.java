/*
 * Gives typed access to the following screen: a friends button container, an empty-list message, a
 * list, its swipe-to-refresh container and a toolbar. bind tests the five children in a fixed
 * order through nested ifs and builds the binding only in the innermost branch. Every miss falls
 * out of the nesting to a single throw whose message uses the id last assigned.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
public final class FollowingBinding implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * Typed as RelativeLayout, and the lookup in bind casts to this type, so the view with this id
     * must be one.
     */
    public final RelativeLayout facebookFriendsBtn;
    public final TextView listEmptyMessage;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final MaterialToolbar toolbar;

    public FollowingBinding(LinearLayout rootView, RelativeLayout facebookFriendsBtn, TextView listEmptyMessage, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.facebookFriendsBtn = facebookFriendsBtn;
        this.listEmptyMessage = listEmptyMessage;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FollowingBinding inflate(LayoutInflater inflater) {
        // Detached inflation: no parent shapes the layout parameters and nothing is attached.
        return inflate(inflater, null, false);
    }

    public static FollowingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false and then added with addView only when requested; a
        // null parent with a true flag throws.
        View root = inflater.inflate(R.layout.activity_following, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FollowingBinding bind(View rootView) {
        // id names the view looked up last, so the message names the first one missing.
        int id = R.id.facebookFriendsBtn;
        RelativeLayout facebookFriendsBtn = ViewBindings.findChildViewById(rootView, id);
        if (facebookFriendsBtn != null) {
            id = R.id.listEmptyMessage;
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
                            // Built only in the innermost branch, so every argument here is
                            // non-null, and the root must be a LinearLayout or the cast throws.
                            return new FollowingBinding((LinearLayout) rootView, facebookFriendsBtn, listEmptyMessage, recyclerView, swipeRefreshLayout, toolbar);
                        }
                    }
                }
            }
        }
        // Example: with all five views found, this line is never reached. With only toolbar
        // absent, every earlier branch was entered and id holds R.id.toolbar, so the message names
        // the toolbar.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
