package com.peldarex.android.shopcollection;

import android.view.View;

import app.callbacks3.IntListener;

final class ShopCollectionActivity$3
implements IntListener {
    private ShopCollectionActivity activity;

    ShopCollectionActivity$3(ShopCollectionActivity shopCollectionActivity) {
        this.activity = shopCollectionActivity;
    }

    /**
     * Loads the page that starts at the list's item count (the scroll listener passes it). The
     * bottom loading bar is shown until $4 hides it.
     */
    @Override
    public final void accept(int n2) {
        this.activity.loadingBar.setVisibility(View.VISIBLE);
        this.activity.loadPage(n2);
    }
}
