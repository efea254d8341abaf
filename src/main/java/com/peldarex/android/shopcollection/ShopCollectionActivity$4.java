/*
 * Receives one page of shop items and puts it into the activity's list, hiding every loading
 * indicator whether the request succeeds or fails. One instance is made per request with the
 * offset that was asked for, and that offset decides between replacing and appending.
 */
package com.peldarex.android.shopcollection;

import android.view.View;

import com.peldarex.android.entity.PeldarexItemsResultList;
import com.peldarex.android.core.network.PeldarexErrorResponse;
import com.peldarex.android.core.network.ResponseListener;

import java.util.List;

final class ShopCollectionActivity$4
implements ResponseListener {
    private ShopCollectionActivity activity;
    /**
     * Offset the request started at; 0 marks the first page.
     */
    private int page;

    ShopCollectionActivity$4(ShopCollectionActivity shopCollectionActivity, int n) {
        this.activity = shopCollectionActivity;
        this.page = n;
    }

    @Override
    public final void onResponse(Object object) {
        PeldarexItemsResultList peldarexItemsResultList = (PeldarexItemsResultList)object;
        this.activity.swipeRefreshLayout.setRefreshing(false);
        this.activity.loadingBar.setVisibility(View.GONE);
        this.activity.loadingView.setVisibility(View.GONE);
        // A first-page result, from onCreate or a refresh, replaces all items and redraws the
        // whole list; a later page is only appended through addItems.
        if (this.page == 0) {
            ShopCollectionAdapter shopCollectionAdapter2 = this.activity.adapter;
            List list = peldarexItemsResultList.getItems();
            shopCollectionAdapter2.items.clear();
            shopCollectionAdapter2.addItems(list);
            shopCollectionAdapter2.notifyDataSetChanged();
            return;
        }
        ShopCollectionAdapter shopCollectionAdapter = this.activity.adapter;
        List list = peldarexItemsResultList.getItems();
        shopCollectionAdapter.addItems(list);
    }

    @Override
    public final void onError(PeldarexErrorResponse networkError) {
        this.activity.swipeRefreshLayout.setRefreshing(false);
        this.activity.loadingBar.setVisibility(View.GONE);
        this.activity.loadingView.setVisibility(View.GONE);
    }
}
