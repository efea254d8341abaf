/*
 * Pull-to-refresh listener that reloads the owning StreamFragment's stream from scratch each time
 * the user swipes down on its list.
 */
package com.peldarex.android.ui.stream.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

final class StreamFragment$6
implements SwipeRefreshLayout.OnRefreshListener {
    private StreamFragment fragment;

    StreamFragment$6(StreamFragment streamFragment) {
        this.fragment = streamFragment;
    }

    @Override
    public final void onRefresh() {
        this.fragment.refreshStream();
    }
}
