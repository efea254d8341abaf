// Stand-in for the device's geocoder on the JVM (not one of the tests): android.location.Geocoder has no geocoding
// service here, so this shadow, registered for every Robolectric run in robolectric.properties (the start command's
// too), answers from the place list of the API server that the setting peldarex.api.url names: a name through
// saved_location/search/?q= (the part before a first comma, as the place picker resolves a suggestion by its full
// text; only places within the bounds when bounds are given), a point through saved_location/reverse/. Without the
// setting, or when the server answers nothing, nothing is found.
package com.peldarex.android

import android.location.Address
import android.location.Geocoder
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.net.URL
import java.net.URLEncoder
import java.util.Locale

@Implements(Geocoder::class)
class StandInGeocoder {
    @Implementation
    fun getFromLocationName(name: String, max: Int, lowLat: Double, lowLng: Double, highLat: Double, highLng: Double): List<Address> {
        val bounded = lowLat != 0.0 || lowLng != 0.0 || highLat != 0.0 || highLng != 0.0
        val places = ask("saved_location/search/?q=" + URLEncoder.encode(name.substringBefore(',').trim(), "UTF-8")) as? JSONArray
            ?: return emptyList()
        return (0 until places.length()).map { address(places.getJSONObject(it)) }
            .filter { !bounded || it.latitude in lowLat..highLat && it.longitude in lowLng..highLng }.take(max)
    }

    @Implementation
    fun getFromLocation(lat: Double, lng: Double, max: Int): List<Address> =
        listOfNotNull((ask("saved_location/reverse/?lat=$lat&lng=$lng") as? JSONObject)?.let { address(it) }).take(max)

    /** The result of the server's answer; null when there is no server, or it refuses. */
    private fun ask(call: String): Any? {
        val base = System.getProperty("peldarex.api.url") ?: return null
        return try {
            JSONObject(URL(base + call).readText()).opt("result")
        } catch (e: Exception) {
            null
        }
    }

    private fun address(place: JSONObject) = Address(Locale.getDefault()).apply {
        featureName = place.optString("primary_line")
        countryName = place.optString("secondary_line")
        setAddressLine(0, "$featureName, $countryName")
        latitude = place.getJSONObject("coordinate").getDouble("lat")
        longitude = place.getJSONObject("coordinate").getDouble("lng")
    }
}
