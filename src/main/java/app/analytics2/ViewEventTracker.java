/*
 * Builds a tracked event named "view" from screen properties: the primary value goes under
 * "screen", each property with a non-null value is added under its own key, and then the event is
 * sent.
 */
package app.analytics2;

import analytics.TrackedEvent;

import java.util.HashMap;

public final class ViewEventTracker {

    public static void send(ScreenProperties screenProperties) {
        TrackedEvent trackedEvent = new TrackedEvent("view");
        // The cast throws ClassCastException if the primary value is not a String.
        String str = (String) screenProperties.getPrimary();
        HashMap properties = trackedEvent.getProperties();
        properties.put("screen", str);
        // Only properties that carry a value are attached to the event
        for (ScreenProperty screenProperty : screenProperties.getPropertyArray()) {
            Object value = screenProperty.getValue();
            if (value != null) {
                properties.put(screenProperty.getKey(), value);
            }
        }
        trackedEvent.send();
    }
}
