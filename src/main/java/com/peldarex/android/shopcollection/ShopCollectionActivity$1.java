package com.peldarex.android.shopcollection;

import android.view.MotionEvent;
import android.view.View;

/**
 * Blocks touches on the pull-to-refresh layout while a refresh runs: returning true consumes the
 * event, so the layout's own touch handling is skipped and no new pull can start meanwhile.
 */
final class ShopCollectionActivity$1
implements View.OnTouchListener {
    private ShopCollectionActivity activity;

    ShopCollectionActivity$1(ShopCollectionActivity shopCollectionActivity) {
        this.activity = shopCollectionActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return this.activity.swipeRefreshLayout.isRefreshing();
    }
}
