/*
 * Runnable that turns on the owning StreamFragment's pull-to-refresh spinner when it runs.
 */
package com.peldarex.android.ui.stream.fragment;

final class StreamFragment$5
implements Runnable {
    private StreamFragment fragment;

    StreamFragment$5(StreamFragment streamFragment) {
        this.fragment = streamFragment;
    }

    @Override
    public final void run() {
        this.fragment.refreshLayout.setRefreshing(true);
    }
}
