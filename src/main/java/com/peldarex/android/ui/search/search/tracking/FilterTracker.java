package com.peldarex.android.ui.search.search.tracking;

import analytics.TrackedEvent;

/**
 * Analytics of the filter screen's modules: each call sends one event naming the filter or
 * slider that the user touched.
 */
public final class FilterTracker {

    private FilterTracker() {
    }

    /** Sends the event of the given name as is. */
    public static void trackEvent(String eventName) {
        new TrackedEvent(eventName).send();
    }

    /** A filter value was set (price bounds, sorting). */
    public static void trackFilter(String filterName) {
        send("filter_set", "filter", filterName);
    }

    /** The selection of a filter changed (category). */
    public static void trackFilterChange(String filterName) {
        send("filter_change", "filter", filterName);
    }

    /** A filter slider (area, rooms) was touched. */
    public static void trackSliderTouch(String sliderName) {
        send("filter_slider_touch", "slider", sliderName);
    }

    private static void send(String eventName, String key, String value) {
        TrackedEvent event = new TrackedEvent(eventName);
        event.put(value, key);
        event.send();
    }
}
