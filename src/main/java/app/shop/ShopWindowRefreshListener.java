/*
 * Handles a swipe to refresh on the shop window by rebuilding the items fragment's list from
 * scratch. If the fragment is present, it resets the visibility tracker's indices, starts a forced
 * item load, empties the adapter's items, ads and section indicators, resets the presenter and
 * calls refresh. It then installs a new staggered grid layout manager and a new scroll observer,
 * so no layout or scroll state from the old list is kept. When the fragment is null, nothing
 * happens.
 */
package app.shop;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.discover2.BaseItemsPresenter;
import app.filter.ChatMapper;
import app.ui.list.DiscoverAdapter;
import app.ui.list.ScrollObserver;

import com.peldarex.android.proseller.ShopWindowActivity;
import com.peldarex.android.proseller.ShopWindowItemsFragment;

public final class ShopWindowRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ShopWindowActivity activity;

    public ShopWindowRefreshListener(ShopWindowActivity shopWindowActivity) {
        this.activity = shopWindowActivity;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        ShopWindowItemsFragment shopWindowItemsFragment = this.activity.getItemsFragment();
        if (shopWindowItemsFragment != null) {
            ChatMapper chatMapper = shopWindowItemsFragment.getVisibilityTracker();
            // Both indices go to -1 before the list is emptied below, so ranges from the old list
            // are not reused.
            chatMapper.firstIndex = -1;
            chatMapper.lastIndex = -1;
            shopWindowItemsFragment.loadItems(true);
            DiscoverAdapter discoverAdapter = shopWindowItemsFragment.getItemsAdapter();
            if (discoverAdapter != null) {
                // Items are cleared before notifyDataSetChanged, so the list redraws empty until
                // new items arrive.
                discoverAdapter.getItemsStorage().clear();
                discoverAdapter.destroyAds();
                discoverAdapter.notifyDataSetChanged();
                discoverAdapter.getSectionIndicators().clear();
            }
            BaseItemsPresenter baseItemsPresenter = shopWindowItemsFragment.presenter;
            if (baseItemsPresenter != null) {
                baseItemsPresenter.reset();
            }
            shopWindowItemsFragment.refresh();
            // The 1 is StaggeredGridLayoutManager.VERTICAL, and a new manager starts without the
            // old scroll position or spans.
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(shopWindowItemsFragment.getColumnCount(), 1);
            shopWindowItemsFragment.layoutManager = staggeredGridLayoutManager;
            // The manager is stored on the fragment even when the RecyclerView is null and cannot
            // be given it yet.
            RecyclerView recyclerView = shopWindowItemsFragment.getRecyclerView();
            if (recyclerView != null) {
                recyclerView.setLayoutManager(staggeredGridLayoutManager);
            }
            // A new observer replaces the old one and must be attached before it tracks scrolling.
            shopWindowItemsFragment.setScrollTracker(new ScrollObserver(shopWindowItemsFragment));
            shopWindowItemsFragment.getScrollTracker().attach();
        }
    }
}
