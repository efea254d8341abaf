/*
 * Models one autocomplete suggestion: its description text, place id, reference and the terms it
 * splits into. The place id is what the detail lookup takes.
 */
package com.peldarex.android.network.placesapi.model;

import java.util.ArrayList;

public class Prediction {

    String description;

    String placeId;

    String reference;

    ArrayList<Term> terms;

    /**
     * Leaves every field null, which the getters turn into empty strings and an empty list.
     */
    public Prediction() {
    }

    public String getDescription() {
        if (description == null) {
            return "";
        }
        return description;
    }

    public String getPlaceId() {
        if (placeId == null) {
            return "";
        }
        return placeId;
    }

    public String getReference() {
        if (reference == null) {
            return "";
        }
        return reference;
    }

    public ArrayList<Term> getTerms() {
        if (terms == null) {
            return new ArrayList<>();
        }
        return terms;
    }
}
