/*
 * Holds one address part's long name and type list; the getters return an empty string or a new
 * empty list instead of null.
 */
package com.peldarex.android.location.placesapi.model;

import java.util.ArrayList;

public class AddressComponent {

    String longName;

    ArrayList<String> types;

    public ArrayList<String> getTypes() {
        return this.types == null ? new ArrayList<String>() : this.types;
    }

    public String getLongName(){
        return this.longName == null ? "" : this.longName;
    }
}
