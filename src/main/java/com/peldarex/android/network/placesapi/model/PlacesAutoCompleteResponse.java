/*
 * Models the autocomplete reply, a status string and a list of predictions. The getters return an
 * empty string or a new empty list when the reply lacked them.
 */
package com.peldarex.android.network.placesapi.model;

import java.util.ArrayList;

public class PlacesAutoCompleteResponse {

    String status;

    ArrayList<Prediction> predictions;

    public PlacesAutoCompleteResponse() {
    }

    public String getStatus() {
        if (status == null) {
            return "";
        }
        return status;
    }

    public ArrayList<Prediction> getPredictions() {
        if (predictions == null) {
            return new ArrayList<>();
        }
        return predictions;
    }
}
