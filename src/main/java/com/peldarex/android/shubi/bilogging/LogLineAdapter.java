package com.peldarex.android.shubi.bilogging;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.peldarex.android.R;
import com.peldarex.android.trackinglog.SimpleLogLineViewHolder;
import com.peldarex.android.trackinglog.TextLogEntry;
import com.peldarex.android.trackinglog.TrackingLog;
import com.peldarex.android.trackinglog.TrackingLogEntry;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Lists the Shubi lines of the tracking log, oldest first: batch lines (type 1) as plain text rows
 * and events (type 2) with their properties; with showAll each event row shows its super properties
 * too, else a tap on the row shows them. entries is its own list, so the screen may append live
 * events without touching the log.
 */
public class LogLineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater inflater;
    private final boolean showAll;
    public final List<TrackingLogEntry> entries = new ArrayList<>();

    public LogLineAdapter(Context context, List<TrackingLogEntry> logEntries, boolean showAll) {
        this.inflater = LayoutInflater.from(context);
        this.showAll = showAll;
        for (TrackingLogEntry entry : logEntries) {
            if (entry.type == 1 || entry.type == 2) {
                entries.add(entry);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return entries.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new SimpleLogLineViewHolder(inflater.inflate(R.layout.item_log_line, parent, false));
        }
        return new EventLogLineViewHolder(inflater.inflate(R.layout.item_log_event, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Object data = entries.get(position).data;
        if (viewHolder instanceof SimpleLogLineViewHolder) {
            SimpleLogLineViewHolder holder = (SimpleLogLineViewHolder) viewHolder;
            TextLogEntry line = (TextLogEntry) data;
            holder.timestampText.setText(holder.dateFormat.format(new Date(line.timestamp)));
            holder.logLineText.setText(line.text);
            return;
        }
        EventLogLineViewHolder holder = (EventLogLineViewHolder) viewHolder;
        EventLogEntry entry = (EventLogEntry) data;
        holder.timestampText.setText(holder.timeFormat.format(new Date(entry.timestamp)));
        holder.eventNameText.setText(entry.event.event.getEventName());
        holder.propertiesText.setText(TrackingLog.format(entry.event.event.getProperties()));
        holder.superPropertiesText.setText(TrackingLog.format(entry.superProperties));
        // A recycled row may have been folded to height 0 by its tap animation.
        holder.superPropertiesText.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.superPropertiesText.setVisibility(showAll ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }
}
