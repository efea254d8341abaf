/*
 * Models the detail reply, a status and one place; a missing place comes back as an empty Place
 * whose location is invalid.
 */
package com.peldarex.android.network.placesapi.model;

public class PlacesDetailResponse {

    String status;
    Place result;

    public String getStatus() {
        if (status == null) {
            return "";
        }
        return status;
    }

    public Place getResult() {
        if (result == null) {
            return new Place();
        }
        return result;
    }
}
