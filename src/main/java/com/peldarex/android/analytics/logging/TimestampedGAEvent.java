package com.peldarex.android.analytics.logging;

/**
 * A GA event in the tracking log, with the time (ms since the epoch) it was received.
 */
public class TimestampedGAEvent {
    public final long timestamp;
    public final GAEvent event;

    public TimestampedGAEvent(long timestamp, GAEvent event) {
        this.timestamp = timestamp;
        this.event = event;
    }
}
