package com.peldarex.android.shubi;

import java.util.Map;

/**
 * Told by the event tracker (analytics.EventTracker.eventListeners) of each event it takes, with the
 * super properties sent along, and of each batch of events it sends.
 */
public interface ShubiEventListener {
    void onEvent(ShubiEvent event, Map<String, String> superProperties);

    void onBatchSending(int size);

    void onBatchSuccess(int size);

    void onBatchFailed(int size);
}
