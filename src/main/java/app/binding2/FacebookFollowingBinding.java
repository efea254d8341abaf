/*
 * Gives typed access to the friends-following screen: a swipe-to-refresh container, its list, an
 * empty-list message, a progress bar and a nested binding for the emptyState container. inflate
 * builds the layout and passes the root to bind, which resolves five children by id in order and
 * throws on the first absent one. The emptyState child is not stored as a view; it is wrapped with
 * ImageContainerBinding.bind before the binding is constructed.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.peldarex.android.R;
import databinding.ImageContainerBinding;

/**
 * View binding of activity_facebook_following.xml: the refreshable list of Facebook friends, its empty message and progress bar, and the no-connection container.
 */
public final class FacebookFollowingBinding implements ViewBinding {

    public final FrameLayout rootView;

    public final SwipeRefreshLayout swipeRefresh;

    public final RecyclerView recyclerView;

    public final TextView emptyText;

    public final ProgressBar progressBar;

    /**
     * Built from the child view with the emptyState id and stored as a nested binding, not as that
     * view itself.
     */
    public final ImageContainerBinding emptyState;

    public FacebookFollowingBinding(FrameLayout rootView, SwipeRefreshLayout swipeRefresh, RecyclerView recyclerView, TextView emptyText, ProgressBar progressBar, ImageContainerBinding emptyState) {
        this.rootView = rootView;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.progressBar = progressBar;
        this.emptyState = emptyState;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FacebookFollowingBinding inflate(LayoutInflater inflater) {
        // Detached inflation, with no parent and nothing attached.
        return inflate(inflater, null, false);
    }

    public static FacebookFollowingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the layout parameters here, and addView attaches only when asked.
        // A null parent with attachToParent true throws a NullPointerException.
        View root = inflater.inflate(R.layout.activity_facebook_following, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FacebookFollowingBinding bind(View rootView) {
        // id names the view looked up last, so the message names the first one missing.
        int id;
        id = R.id.swipeRefreshLayout;
        SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
        if (swipeRefresh == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.listEmptyMessage;
        TextView emptyText = ViewBindings.findChildViewById(rootView, id);
        if (emptyText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.progressBar;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.emptyState;
        // Kept as a plain View so the null check can run before the view is handed to the nested
        // binding's bind.
        View emptyStateView = ViewBindings.findChildViewById(rootView, id);
        if (emptyStateView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // Runs only after the null check, so the nested bind always receives a real view; anything
        // it throws propagates out of this bind.
        ImageContainerBinding emptyState = ImageContainerBinding.bind(emptyStateView);
        // The cast throws ClassCastException unless the layout's root is a FrameLayout.
        return new FacebookFollowingBinding((FrameLayout) rootView, swipeRefresh, recyclerView, emptyText, progressBar, emptyState);
    }
}
