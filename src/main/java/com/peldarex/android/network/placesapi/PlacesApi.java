/*
 * Declares the two place lookups: autocomplete predictions for typed input near a location within
 * a radius, and the full detail of one place given its id.
 */
package com.peldarex.android.network.placesapi;

import com.peldarex.android.network.placesapi.model.PlacesAutoCompleteResponse;
import com.peldarex.android.network.placesapi.model.PlacesDetailResponse;

import g.c.t;

public interface PlacesApi {

    @g.c.f_2(a = "autocomplete/json") g.b_2<PlacesAutoCompleteResponse> autocomplete(@t(a = "input") String input, @t(a = "location") String location, @t(a = "types") String types, @t(a = "radius") int radius);

    @g.c.f_2(a = "details/json") g.b_2<PlacesDetailResponse> detail(@t(a = "placeid") String placeId);
}
