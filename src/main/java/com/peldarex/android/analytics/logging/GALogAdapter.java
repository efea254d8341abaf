/*
 * Shows GA events from a tracking log in a RecyclerView, one row per entry, in the order of the
 * list given. The constructor filters the entries once into its own list. Each bind then casts the
 * entry's data to a TimestampedGAEvent and writes its time, action, label and value into a row
 * inflated from item_log_event.
 */
package com.peldarex.android.analytics.logging;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.peldarex.android.R;
import com.peldarex.android.trackinglog.TrackingLogEntry;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Lists the GA events (type 3) of the tracking log, oldest first; items is its own list, so the
 * screen may append live events without touching the log.
 */
public class GALogAdapter extends RecyclerView.Adapter<GALogLineViewHolder> {
    private final LayoutInflater inflater;
    /**
     * Entries added here later must also carry a TimestampedGAEvent in data, or the cast in
     * onBindViewHolder fails.
     */
    public final List<TrackingLogEntry> items = new ArrayList<>();

    public GALogAdapter(Context context, List<TrackingLogEntry> entries) {
        this.inflater = LayoutInflater.from(context);
        for (TrackingLogEntry entry : entries) {
            // Other types are skipped, so an empty log, or one without type 3, gives no rows.
            if (entry.type == 3) {
                items.add(entry);
            }
        }
    }

    @Override
    public GALogLineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new GALogLineViewHolder(inflater.inflate(R.layout.item_log_event, parent, false));
    }

    @Override
    public void onBindViewHolder(GALogLineViewHolder holder, int position) {
        // The cast holds only while every type-3 entry carries a TimestampedGAEvent.
        TimestampedGAEvent timedEvent = (TimestampedGAEvent) items.get(position).data;
        holder.timestampText.setText(holder.timeFormat.format(new Date(timedEvent.timestamp)));
        holder.titleText.setText(timedEvent.event.action);
        // String concatenation shows a null label or value as the text null.
        holder.propertiesText.setText("label: " + timedEvent.event.label + "\nvalue: " + timedEvent.event.value);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
