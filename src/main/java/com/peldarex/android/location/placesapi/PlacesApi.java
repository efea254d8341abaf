package com.peldarex.android.location.placesapi;

import http.GetRequest;
import http.QueryParam;

import com.peldarex.android.location.placesapi.model.PlacesAutoCompleteResponse;
import com.peldarex.android.location.placesapi.model.PlacesDetailResponse;

import retrofit2.Call;

public interface PlacesApi {

    /**
     * Each method returns an unexecuted Call. The caller decides whether to run it synchronously
     * or enqueue it.
     */
    @GetRequest("autocomplete/json")
    Call<PlacesAutoCompleteResponse> autocomplete(
            @QueryParam("input") String text,
            @QueryParam("location") String currentCoordinates,
            @QueryParam("types") String types,
            @QueryParam("radius") int radius
    );

    /**
     * Looks up a single place by the id it was given.
     */
    @GetRequest("details/json")
    Call<PlacesDetailResponse> detail(@QueryParam("placeid") String placesId);
}
