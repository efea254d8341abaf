package com.peldarex.android.devtools;

import android.location.Location;

/**
 * The location that the developer settings set by hand. The mock location provider in use listens
 * for its changes.
 */
public class MockLocationHolder {
    public Location location;
    /** The mock location provider in use, or null while none is. */
    public Runnable listener;

    public void notifyLocationChanged() {
        Runnable current = listener;
        if (current != null) {
            current.run();
        }
    }
}
