package com.peldarex.elisa.home.sell;

import java.util.Map;

/**
 * The click tracking of a card of the home sell tab: whether its clicks are tracked, and the
 * properties that go with the tracked event (null when there are none).
 */
public final class CardTracking {
    public final boolean trackingEnabled;
    public final Map<String, Object> shubiProps;

    public CardTracking(boolean trackingEnabled, Map<String, Object> shubiProps) {
        this.trackingEnabled = trackingEnabled;
        this.shubiProps = shubiProps;
    }
}
