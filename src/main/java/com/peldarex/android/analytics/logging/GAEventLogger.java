package com.peldarex.android.analytics.logging;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each GA event that the app logs to its listeners (the tracking log and, while it shows, the
 * GA log screen).
 */
public class GAEventLogger {
    /** Listeners may be added and removed while an event is handed out. */
    public final List<GAEventListener> listeners = new CopyOnWriteArrayList<>();

    public void logEvent(GAEvent event) {
        for (GAEventListener listener : listeners) {
            listener.onEvent(event);
        }
    }
}
