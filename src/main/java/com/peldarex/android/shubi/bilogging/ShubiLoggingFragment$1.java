/*
 * Dialog button handler that empties the shared tracking log, in memory and in its stored
 * preference. It then rebuilds the fragment's list using the captured showAll flag.
 */
package com.peldarex.android.shubi.bilogging;

import android.content.DialogInterface;

import com.peldarex.android.trackinglog.TrackingLog;

import java.util.ArrayList;

public final class ShubiLoggingFragment$1 implements DialogInterface.OnClickListener {
    private ShubiLoggingFragment fragment;
    private boolean showAll;

    public ShubiLoggingFragment$1(ShubiLoggingFragment fragment, boolean showAll) {
        this.fragment = fragment;
        this.showAll = showAll;
    }

    // Clears the stored log lines and reloads the list
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        TrackingLog trackingLog = this.fragment.trackingLog;
        trackingLog.entries = new ArrayList<>();
        trackingLog.removePreference("pref_log_lines");
        // The reload reuses the flag the dialog was created with, so the list keeps its showAll
        // choice after the clear.
        this.fragment.reloadLog(this.showAll);
    }
}
