package com.peldarex.android.trackinglog;

/**
 * One row of a tracking log. type tells what data holds: 1 a TextLogEntry (a Shubi batch line),
 * 2 a Shubi EventLogEntry, 3 a TimestampedGAEvent, 4 an OEWA LogLine.
 */
public class TrackingLogEntry<T> {
    public final int type;
    public final T data;

    public TrackingLogEntry(int type, T data) {
        this.type = type;
        this.data = data;
    }
}
