/*
 * Keeps the user's current location in a BehaviorSubject and wraps the server's location calls.
 * The subject starts from the default saved in preferences as JSON. A ping either replaces it with
 * the server's default or, lacking one, pushes the saved default back to the server.
 * updateCoordinate also feeds the subject, and observeLocation reads it. Server calls run on
 * locationApi's dispatcher.
 */
package app.resources5

import account.LocationFetchCall
import account.LocationLookupLambda
import account.LocationSearchLambda
import app.compat.PrefsStore
import app.compat.SchedulerProvider
import app.core.handlers.RestrictionHandler
import com.google.gson.Gson
import com.peldarex.android.core.common.entity.PeldarexGeoPosition
import com.peldarex.android.core.common.entity.ping.PingData
import com.peldarex.android.core.common.entity.settings.Coordinate
import com.peldarex.android.core.common.entity.settings.Location
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class LocationRepository(
    private val coroutineScope: CoroutineScope,
    val schedulerProvider: SchedulerProvider,
    private val locationApi: RestrictionHandler,
    val preferences: PrefsStore,
    internal val gson: Gson
) {

    /**
     * Initialised after the constructor properties, so preferences and gson are set when
     * loadDefaultLocation runs here.
     */
    val locationSubject: BehaviorSubject<Location> = BehaviorSubject.createDefault(loadDefaultLocation())

    fun loadDefaultLocation(): Location {
        val typeToken = LocationTypeToken().type
        val json = preferences.getString("pref_default_location")
        // Gson returns null for a null or empty JSON string, so a missing preference yields a
        // fresh Location().
        return gson.fromJson(json, typeToken) ?: Location()
    }

    fun applyPingSettings(pingData: PingData) {
        val defaultLocation = pingData.combinedSettings?.defaultLocation
        if (defaultLocation != null)
            locationSubject.onNext(defaultLocation)

        else {
            val location = loadDefaultLocation()
            // Only a saved default with an id and both address lines is sent; the call runs in
            // coroutineScope and any failure is swallowed, so nothing is reported or retried.
            if (!location.id.isBlank() && !location.primaryLine.isBlank() && !location.secondaryLine.isBlank())
                coroutineScope.launch {
                    try {
                        withContext(locationApi.dispatcher) {
                            locationApi.updateDefaultLocation(location)
                        }
                    } catch (e: Throwable) {
                        // A failed update is ignored.
                    }
                }
        }
    }

    fun updateCoordinate(updatedLocation: Location) {
        // Only the coordinate and the two address lines are copied; every other field, the id
        // included, takes Location's defaults.
        val newLocation = Location(
            coordinate = Coordinate(
                latitude = updatedLocation.coordinate.latitude,
                longitude = updatedLocation.coordinate.longitude
            ),
            primaryLine = updatedLocation.primaryLine,
            secondaryLine = updatedLocation.secondaryLine
        )
        locationSubject.onNext(newLocation)
    }

    /**
     * The user's location: the stored default with [fromCacheOnly], else the latest one this
     * repository holds (the server's default from the ping, or the stored one).
     */
    fun observeLocation(fromCacheOnly: Boolean): Flow<PeldarexGeoPosition> = flow {
        // The branch is evaluated each time the flow is collected, not when observeLocation is
        // called, so a collector sees the location current at that moment.
        emit((if (fromCacheOnly) loadDefaultLocation() else locationSubject.value ?: loadDefaultLocation()).position)
    }

    /** The server's reverse lookup of a coordinate. */
    suspend fun getLocationFromLatLng(latitude: Double, longitude: Double): PeldarexGeoPosition =
        withContext(locationApi.dispatcher) {
            // The coordinates reach the lookup as strings from Double.toString.
            LocationLookupLambda(locationApi, latitude.toString(), longitude.toString())().position
        }

    /** The server's location search for a query; an empty answer is an empty list. */
    suspend fun searchPlaces(query: String): List<PeldarexGeoPosition> =
        withContext(locationApi.dispatcher, LocationSearchLambda(locationApi, query)).map { it.position }

    /** A saved location (one with an id) is read back from the server; any other is taken as it is. */
    fun loadLocation(location: Location): Observable<Location> =
        if (location.id.isEmpty()) Observable.just(location)
        else Observable.fromCallable { runBlocking(locationApi.dispatcher) { LocationFetchCall(locationApi, location.id).execute() } }
}
