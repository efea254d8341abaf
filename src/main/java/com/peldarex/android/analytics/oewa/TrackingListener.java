package com.peldarex.android.analytics.oewa;

import app.analytics.TrackingEvent;

/**
 * Told by the TrackingEventSource of each OEWA tracking event.
 */
public interface TrackingListener {
    void onEvent(TrackingEvent event);
}
