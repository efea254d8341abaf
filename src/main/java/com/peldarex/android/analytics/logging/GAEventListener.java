package com.peldarex.android.analytics.logging;

/**
 * Told by the GAEventLogger of each GA event that is logged.
 */
public interface GAEventListener {
    void onEvent(GAEvent event);
}
