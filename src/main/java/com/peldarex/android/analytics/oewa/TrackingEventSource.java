package com.peldarex.android.analytics.oewa;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.analytics.TrackingEvent;

/**
 * Hands each OEWA tracking event to its listeners (the tracking log and, while it shows, the OEWA
 * log screen).
 */
public class TrackingEventSource {
    /** Listeners may be added and removed while an event is handed out. */
    public final List<TrackingListener> listeners = new CopyOnWriteArrayList<>();

    public void track(TrackingEvent event) {
        for (TrackingListener listener : listeners) {
            listener.onEvent(event);
        }
    }
}
