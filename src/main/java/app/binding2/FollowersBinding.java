package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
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

    public FollowersBinding(LinearLayout rootView, TextView listEmptyMessage, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.listEmptyMessage = listEmptyMessage;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
