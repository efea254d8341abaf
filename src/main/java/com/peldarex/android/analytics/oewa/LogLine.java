package com.peldarex.android.analytics.oewa;

import app.analytics.TrackingEvent;

/**
 * An OEWA tracking event in the tracking log, with the time (ms since the epoch) it was received.
 */
public class LogLine {
    public final long timestamp;
    public final TrackingEvent event;

    public LogLine(long timestamp, TrackingEvent event) {
        this.timestamp = timestamp;
        this.event = event;
    }
}
