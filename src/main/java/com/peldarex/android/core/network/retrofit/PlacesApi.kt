/*
 * Declares two Retrofit GET endpoints whose relative paths resolve against the client's base URL,
 * each passing its arguments as query parameters and returning an RxJava stream of the parsed
 * response.
 */
package com.peldarex.android.core.network.retrofit

import com.peldarex.android.core.common.entity.location.PlacesAutoCompleteResponse
import com.peldarex.android.core.common.entity.location.PlacesDetailResponse
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface PlacesApi {

    /**
     * The Kotlin parameter radiusInMeter is sent under the query key radius; the Single emits one
     * response or an error.
     */
    @GET("autocomplete/json")
    fun searchAutoComplete(
        @Query("input") input: String,
        @Query("location") location: String,
        @Query("types") types: String,
        @Query("radius") radiusInMeter: Int
    ): Single<PlacesAutoCompleteResponse>

    /**
     * Returns a Maybe, so a subscriber must handle completion without a value as well as success
     * or error.
     */
    @GET("details/json")
    fun getPlaceDetails(
        @Query("placeid") placeId: String
    ): Maybe<PlacesDetailResponse>

}
