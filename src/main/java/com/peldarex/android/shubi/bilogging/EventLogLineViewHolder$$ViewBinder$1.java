/*
 * Click listener that the row binder attaches to the root view. Through the debouncing base class,
 * each click it accepts calls the held row's onClick.
 */
package com.peldarex.android.shubi.bilogging;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class EventLogLineViewHolder$$ViewBinder$1 extends DebouncingOnClickListener {
    private EventLogLineViewHolder holder;

    EventLogLineViewHolder$$ViewBinder$1(EventLogLineViewHolder$$ViewBinder binder, EventLogLineViewHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public final void doClick(View view) {
        this.holder.onClick();
    }
}
