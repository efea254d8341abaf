/*
 * A dialog click handler that empties the fragment's tracking log in memory, deletes its saved
 * lines preference and rebuilds the list; the clicked button index is ignored.
 */
package com.peldarex.android.analytics.logging;

import android.content.DialogInterface;

import com.peldarex.android.trackinglog.TrackingLog;

import java.util.ArrayList;

public final class GALoggingFragment$1 implements DialogInterface.OnClickListener {
    private GALoggingFragment fragment;

    public GALoggingFragment$1(GALoggingFragment gaLoggingFragment) {
        this.fragment = gaLoggingFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        TrackingLog trackingLog = this.fragment.trackingLog;
        trackingLog.entries = new ArrayList<>();
        trackingLog.removePreference("pref_ga_log_lines");
        this.fragment.reloadAdapter();
    }
}
