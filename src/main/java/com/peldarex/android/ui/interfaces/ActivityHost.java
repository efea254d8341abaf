package com.peldarex.android.ui.interfaces;

import android.app.Activity;

/**
 * A screen that hands out its activity and itself to its fragments and tells them when an account
 * connect (log-in) starts (CampusVerificationActivity).
 */
public interface ActivityHost {
    Activity getActivity();

    ActivityHost getHost();

    void onAccountConnectStarted();
}
