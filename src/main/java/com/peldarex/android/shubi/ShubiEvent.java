package com.peldarex.android.shubi;

import analytics.TrackedEvent;

/**
 * Builder of an analytics event for the older screens: create(name).put(key, value)...send()
 * hands a TrackedEvent of that name and those properties to the event tracker.
 */
public final class ShubiEvent {
    public final TrackedEvent event;

    private ShubiEvent(String eventName) {
        this.event = new TrackedEvent(eventName);
    }

    private ShubiEvent(TrackedEvent event) {
        this.event = event;
    }

    public static ShubiEvent create(String eventName) {
        return new ShubiEvent(eventName);
    }

    /** The event that the tracker took, in this form, for the tracker's listeners. */
    public static ShubiEvent of(TrackedEvent event) {
        return new ShubiEvent(event);
    }

    /** Sets the property key to value and returns this event for further calls. */
    public ShubiEvent put(String key, Object value) {
        event.put(value, key);
        return this;
    }

    public void send() {
        event.send();
    }
}
