/*
 * Models one place result with its id, address components and geometry. Every getter replaces a
 * missing field with an empty value, so getGeometry().getLocation().isValid() never meets a null.
 */
package com.peldarex.android.network.placesapi.model;

import java.util.ArrayList;

public class Place {

    String placeId;

    ArrayList<AddressComponent> addressComponents;

    Geometry geometry;

    public String getPlaceId() {
        if (placeId == null) {
            return "";
        }
        return placeId;
    }

    public ArrayList<AddressComponent> getAddressComponents() {
        if (addressComponents == null) {
            return new ArrayList<>();
        }
        return addressComponents;
    }

    public Geometry getGeometry() {
        if (geometry == null) {
            return new Geometry();
        }
        return geometry;
    }
}
