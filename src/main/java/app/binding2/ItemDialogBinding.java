/*
 * Inflates activity_item_dialog with no parent and keeps its root LinearLayout, the swipe-refresh
 * layout, the RecyclerView, the progress bar and a nested binding for the bottom container. The
 * static inflate call fills every field in one step. The constructor only stores what it is given.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.peldarex.android.R;

/**
 * View binding for the item dialog screen (layout activity_item_dialog).
 */
public final class ItemDialogBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerView;
    public final ProgressBar countryProgress;
    public final DialogBottomContainerBinding bottomContainer;

    public ItemDialogBinding(LinearLayout rootView, SwipeRefreshLayout swipeRefresh, RecyclerView recyclerView, ProgressBar countryProgress, DialogBottomContainerBinding bottomContainer) {
        this.rootView = rootView;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
        this.countryProgress = countryProgress;
        this.bottomContainer = bottomContainer;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemDialogBinding inflate(LayoutInflater inflater) {
        // With a null parent the root comes back detached, so the caller attaches getRoot()
        // itself.
        View view = inflater.inflate(R.layout.activity_item_dialog, null, false);
        // The root is cast to LinearLayout, so the layout's top element must be one. The bottom
        // container view is handed to DialogBottomContainerBinding.bind, which builds the nested
        // binding.
        return new ItemDialogBinding((LinearLayout) view, view.findViewById(R.id.swipe_layout), view.findViewById(R.id.recyclerView),
                view.findViewById(R.id.country_progress), DialogBottomContainerBinding.bind(view.findViewById(R.id.bottom_container)));
    }
}
