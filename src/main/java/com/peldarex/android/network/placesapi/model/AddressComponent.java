/*
 * Holds one part of a place's address, its long name and type tags; null fields come back as an
 * empty string or a fresh list.
 */
package com.peldarex.android.network.placesapi.model;

import java.util.ArrayList;

public class AddressComponent {

    String longName;

    ArrayList<String> types;

    public String getLongName() {
        if (longName == null) {
            return "";
        }
        return longName;
    }

    /**
     * The empty list is new on each call and never stored, so items added to it are lost.
     */
    public ArrayList<String> getTypes() {
        if (types == null) {
            return new ArrayList<>();
        }
        return types;
    }
}
