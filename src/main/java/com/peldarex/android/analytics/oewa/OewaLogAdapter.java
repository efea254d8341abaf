/*
 * Shows OEWA tracking events from a tracking log in a RecyclerView, one row per entry, in the
 * order of the list given. The constructor filters the lines once into its own list. Each bind
 * then casts the entry's data to a LogLine and fills a row from item_log_event with its time,
 * event name and the properties as formatted by TrackingLog.format.
 */
package com.peldarex.android.analytics.oewa;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.peldarex.android.R;
import com.peldarex.android.trackinglog.TrackingLog;
import com.peldarex.android.trackinglog.TrackingLogEntry;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Lists the OEWA lines (type 4) of the tracking log, oldest first; entries is its own list, so the
 * screen may append live events without touching the log.
 */
public class OewaLogAdapter extends RecyclerView.Adapter<OewaLogLineViewHolder> {
    private final LayoutInflater inflater;
    public final List<TrackingLogEntry> entries = new ArrayList<>();

    public OewaLogAdapter(Context context, List<TrackingLogEntry> lines) {
        this.inflater = LayoutInflater.from(context);
        for (TrackingLogEntry line : lines) {
            // Entries of any other type are left out, so a log without type 4 gives an empty list.
            if (line.type == 4) {
                entries.add(line);
            }
        }
    }

    @Override
    public OewaLogLineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated unattached, since RecyclerView adds it to the parent itself.
        return new OewaLogLineViewHolder(inflater.inflate(R.layout.item_log_event, parent, false));
    }

    @Override
    public void onBindViewHolder(OewaLogLineViewHolder holder, int position) {
        // Every entry in entries, including ones appended later, must hold a LogLine in data, or
        // this cast throws.
        LogLine line = (LogLine) entries.get(position).data;
        // The timestamp is in ms since the epoch and is shown with the holder's own timeFormat.
        holder.timestampText.setText(holder.timeFormat.format(new Date(line.timestamp)));
        holder.titleText.setText(line.event.name);
        holder.propertiesText.setText(TrackingLog.format(line.event.properties));
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }
}
