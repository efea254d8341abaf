package core.common.client.ui.views;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh of the collections grid: a pull asks the grid to refresh.
 */
public class CollectionsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    /** A view that refreshes its content on request (the collections grid). */
    public interface Refreshable {
        void refresh();
    }

    public final Refreshable view;

    public CollectionsRefreshListener(Refreshable view) {
        this.view = view;
    }

    @Override
    public void onRefresh() {
        view.refresh();
    }
}
