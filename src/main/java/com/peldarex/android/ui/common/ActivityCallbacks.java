package com.peldarex.android.ui.common;

import android.app.Activity;

/**
 * A screen that hands out its activity and itself as the host of its fragments (ShpFilterActivity).
 */
public interface ActivityCallbacks {
    Activity getActivity();

    ActivityCallbacks getHost();
}
