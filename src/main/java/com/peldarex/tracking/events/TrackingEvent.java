package com.peldarex.tracking.events;

import analytics.TrackedEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * One named event with its params, as the older screens build it; {@link EventTracker} sends it
 * through the app's event tracker (analytics.TrackedEvent).
 */
public final class TrackingEvent {
    public final String name;
    public final Map<String, Object> params = new HashMap<>();
    /** Params shared by every event; the screens copy them into params before tracking. */
    public final Map<String, Object> commonParams = new HashMap<>();

    public TrackingEvent(String name) {
        this.name = name;
    }

    /** A param value as it is sent: null stays null, anything else goes as is. */
    public static Object toValue(Object value) {
        return value;
    }

    public static final class EventTracker {
        public static final EventTracker INSTANCE = new EventTracker();

        private EventTracker() {
        }

        public void track(TrackingEvent event) {
            TrackedEvent trackedEvent = new TrackedEvent(event.name);
            trackedEvent.getProperties().putAll(event.params);
            trackedEvent.send();
        }
    }
}
