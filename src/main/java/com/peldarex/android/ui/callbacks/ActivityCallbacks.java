package com.peldarex.android.ui.callbacks;

/**
 * A screen built on ShpBasicActivity that hands itself out for its callbacks and is told when it
 * is ready (ShopCollectionActivity).
 */
public interface ActivityCallbacks {
    void onActivityReady();

    ActivityCallbacks getActivityCallbacks();
}
