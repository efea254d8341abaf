/*
 * Retrofit service interface: each method returns a Call that has not run yet, for a GET request
 * whose arguments go out as query parameters on a path relative to the client's base URL.
 */
package com.peldarex.android.location.placesapi;

import retrofit2.http.GET;
import retrofit2.http.Query;

import com.peldarex.android.network.placesapi.model.PlacesAutoCompleteResponse;
import com.peldarex.android.network.placesapi.model.PlacesDetailResponse;

import retrofit2.Call;

public interface PlacesApi {

    @GET("autocomplete/json")
    Call<PlacesAutoCompleteResponse> autocomplete(
            @Query("input") String text,
            @Query("location") String currentCoordinates,
            @Query("types") String types,
            @Query("radius") int radius
    );

    @GET("details/json")
    Call<PlacesDetailResponse> detail(@Query("placeid") String placesId);
}
