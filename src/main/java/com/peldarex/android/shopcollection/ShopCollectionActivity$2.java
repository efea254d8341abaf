/*
 * Handles a pull-to-refresh by restarting the list from its first page.
 */
package com.peldarex.android.shopcollection;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.peldarex.android.PeldarexApplication;

import java.util.ArrayList;

final class ShopCollectionActivity$2
implements SwipeRefreshLayout.OnRefreshListener {
    private ShopCollectionActivity activity;

    ShopCollectionActivity$2(ShopCollectionActivity shopCollectionActivity) {
        this.activity = shopCollectionActivity;
    }

    @Override
    public final void onRefresh() {
        // Pending requests under the shared "shop_collection" tag are cancelled first, so a
        // response for an older page cannot be appended after the list is emptied.
        PeldarexApplication.getItemsService().cancelRequests("shop_collection");
        this.activity.swipeRefreshLayout.setRefreshing(true);
        this.activity.loadingView.setVisibility(View.VISIBLE);
        this.activity.adapter.setItems(new ArrayList<>());
        // Offset 0 makes the $4 listener replace the adapter's items rather than append.
        this.activity.loadPage(0);
    }
}
