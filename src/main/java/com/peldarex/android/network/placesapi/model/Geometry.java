/*
 * Wraps a place's location, substituting a default, invalid Location when absent.
 */
package com.peldarex.android.network.placesapi.model;

public class Geometry {

    Location location;

    public Location getLocation() {
        if (location == null) {
            return new Location();
        }
        return location;
    }
}
