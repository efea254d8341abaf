/*
 * Models one piece of a prediction's text and its offset, which stays 0 when absent.
 */
package com.peldarex.android.network.placesapi.model;

public class Term {

    int offset;

    String value;

    public Term() {
    }

    public String getValue() {
        if (value == null) {
            return "";
        }
        return value;
    }

    public int getOffset() {
        return offset;
    }
}
