package com.peldarex.android.trackinglog;

/**
 * A plain text line of the tracking log, with the time (ms since the epoch) it was written.
 */
public class TextLogEntry {
    public final long timestamp;
    public final String text;

    public TextLogEntry(long timestamp, String text) {
        this.timestamp = timestamp;
        this.text = text;
    }
}
