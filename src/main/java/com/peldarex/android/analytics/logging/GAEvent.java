package com.peldarex.android.analytics.logging;

/**
 * A Google Analytics event as the app logs it: an action with its label and value.
 */
public class GAEvent {
    public final String action;
    public final String label;
    public final String value;

    public GAEvent(String action, String label, String value) {
        this.action = action;
        this.label = label;
        this.value = value;
    }
}
