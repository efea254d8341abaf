package com.peldarex.android.shubi.bilogging;

import com.peldarex.android.shubi.ShubiEvent;

import java.util.Map;

/**
 * A tracked event in the tracking log: when it was taken (ms since the epoch), the event with its
 * own properties, and the super properties sent with it.
 */
public class EventLogEntry {
    public final long timestamp;
    public final ShubiEvent event;
    public final Map<String, String> superProperties;

    public EventLogEntry(long timestamp, ShubiEvent event, Map<String, String> superProperties) {
        this.timestamp = timestamp;
        this.event = event;
        this.superProperties = superProperties;
    }
}
