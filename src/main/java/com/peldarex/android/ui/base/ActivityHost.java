package com.peldarex.android.ui.base;

/**
 * A screen built on ShpBasicActivity that hands itself out as its host and is told when its base
 * setup is ready (ShpCheckFBPermissionsActivity).
 */
public interface ActivityHost {
    void onBasicReady();

    ActivityHost getActivityHost();
}
