/*
 * Holds a latitude and longitude that start at 3000.0, outside both ranges, so isValid stays false
 * until both are filled.
 */
package com.peldarex.android.network.placesapi.model;

public class Location {

    double lat = SOMETHING_INVALID;
    double lng = SOMETHING_INVALID;
    final static private double SOMETHING_INVALID = 3000.0;

    public double getLatitude() {
        return lat;
    }

    public double getLongitude() {
        return lng;
    }

    /**
     * Bounds are strict, so a latitude of exactly 90.0 is invalid.
     */
    public boolean isValid() {
        return lat > -90.0 && lat < 90.0 && lng > -180.0 && lng < 180.0;
    }
}
