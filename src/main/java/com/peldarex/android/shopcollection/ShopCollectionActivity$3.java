package com.peldarex.android.shopcollection;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.peldarex.android.utils.scroll.EndlessScrollListener;

final class ShopCollectionActivity$3
implements EndlessScrollListener.OnLoadMoreListener {
    private ShopCollectionActivity activity;

    ShopCollectionActivity$3(ShopCollectionActivity shopCollectionActivity) {
        this.activity = shopCollectionActivity;
    }

    /**
     * Passes the listener's second argument as the page to load. The bottom loading bar is shown
     * until $4 hides it.
     */
    @Override
    public final void onLoadMore(int n, int n2, RecyclerView recyclerView) {
        this.activity.loadingBar.setVisibility(View.VISIBLE);
        this.activity.loadPage(n2);
    }
}
