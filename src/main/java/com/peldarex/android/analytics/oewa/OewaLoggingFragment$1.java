/*
 * Dialog click handler that clears the tracking log: it replaces the in-memory lines with an empty
 * list, removes the stored "pref_oewa_log_lines" preference, and, while the fragment is attached,
 * swaps in a fresh adapter over the emptied lines.
 */
package com.peldarex.android.analytics.oewa;

import android.content.DialogInterface;

import java.util.ArrayList;

public final class OewaLoggingFragment$1 implements DialogInterface.OnClickListener {

	private OewaLoggingFragment fragment;

	public OewaLoggingFragment$1(OewaLoggingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.fragment.trackingLog.lines = new ArrayList<>();
		this.fragment.trackingLog.removePreference("pref_oewa_log_lines");
		// getContext is null once the fragment is detached; then only the log data is cleared and
		// the list keeps its old adapter.
		if (this.fragment.getContext() != null) {
			this.fragment.adapter = new OewaLogAdapter(this.fragment.getContext(), this.fragment.trackingLog.getLines());
			this.fragment.recyclerView.swapAdapter(this.fragment.adapter, false);
		}
	}
}
