/*
 * Runs one refresh of the discover results. It first checks the location settings and may return
 * without doing anything. It then picks coordinates, taking the device's current position and
 * letting the filter's selected location override it. Next it either runs a geocoder search on a
 * "lat,long" string or passes an empty list straight to observableForFrontend. The loading
 * LiveData is true while this work runs and false once the results are handed on.
 */
package com.peldarex.elisa.discover

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import db.isTrue
import db.orFalse
import app.livedata.events.SingleLiveEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import app.resources2.LocationProvider as LocationManager
import app.location.ManualLocation
import search.LocationPermissionState
import search.ResultHolder

@HiltViewModel
class DiscoverFragmentViewModel @Inject constructor(
    private val locationManager: LocationManager,
    private val manualLocation: ManualLocation,
) : ViewModel() {

    private val searchState: SingleLiveEvent<SearchAction> = SingleLiveEvent()

    private val loading: MutableLiveData<Boolean> = MutableLiveData()
    val loadingState: LiveData<Boolean> = loading

    /**
     * Two guards. Nothing happens unless manual location is on or the call comes from a promotion.
     * Nothing happens either unless manual location is on, permission is granted or a last
     * location exists. For example, fromPromotion = true with manual location off, no permission
     * and no last location stops at the second guard.
     */
    fun refresh(fromPromotion: Boolean, force: Boolean, locationPermissionState: LocationPermissionState) {
        locationPermissionState.let { permissionState ->
            val hasLastLocation = locationManager.lastKnownLocation != null
            val locationManagerPermission = locationManager.permissionGranted
            if (!fromPromotion && !manualLocation.isEnabled) {
                return
            }
            if (!manualLocation.isEnabled && !locationManagerPermission && !hasLastLocation) {
                return
            }
            if (permissionState.isAvailable()) {
                // Set before any work starts. loading goes back to false once the results are
                // handed on, at once or after geocoding.
                permissionState.isRefreshing = true
                loading.value = true

                val suggestionsHolder = ResultHolder(permissionState)
                val searchHolder = ResultHolder(permissionState)
                // Page 0 counts as the first page, and only then are coordinates fetched again;
                // later pages reuse the coordinates stored on permissionState.
                searchHolder.isFirstPage = permissionState.page == 0
                if (permissionState.page == 0) {
                    permissionState.coordinates = permissionState.coordinateProvider.currentCoordinates()
                }
                // Invalid coordinates fall back to (0.0, 0.0).
                val coordinate: Pair<Double, Double> = if (permissionState.coordinates.isValid) {
                    Pair(
                        permissionState.coordinates.latitude,
                        permissionState.coordinates.longitude
                    )
                } else {
                    Pair(0.0, 0.0)
                }

                // Mutable holders, so the selected location below can replace the values that the
                // subscribe lambda later reads.
                val latitude = Ref.DoubleRef()
                latitude.element = coordinate.first
                val longitude = Ref.DoubleRef()
                longitude.element = coordinate.second

                // The selected location wins only when filter data is non-empty and reports a
                // valid selected location.
                if (!permissionState.filterData()?.isEmpty().orFalse() && permissionState.filterData()?.hasValidSelectedLocation().isTrue()) {
                    permissionState.filterData()?.selectedLocation?.let { selectedLocation ->
                        latitude.element = selectedLocation.coordinate.latitude
                        longitude.element = selectedLocation.coordinate.longitude
                    }
                }

                // Geocoding runs only on the first page, with no pending queries and no filter
                // search in progress. Every other case hands on an empty place list at once.
                if (permissionState.pendingQueries.isEmpty() && !permissionState.filterData()?.isSearching().isTrue() &&
                    permissionState.page == 0
                ) {
                    // For example, 52.5 and 13.4 become "52.5,13.4".
                    val latlong = "${latitude.element},${longitude.element}"
                    // The search runs on the io scheduler and delivers on the main thread.
                    // doFinally resets loading after success or error, and also on disposal
                    // through permissionState.disposables. Places go to suggestionsHolder, while
                    // errors go to searchHolder.
                    permissionState.disposables.add(
                        permissionState.geocoder.search(latlong)
                            .subscribeOn(permissionState.schedulerProvider.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doFinally { loading.value = false }
                            .subscribe(
                                { places ->
                                    permissionState.observableForFrontend(
                                        force,
                                        suggestionsHolder,
                                        latitude.element,
                                        longitude.element,
                                        places
                                    )
                                },
                                { error -> searchHolder.onError(error) }
                            )
                    )
                } else {
                    permissionState.observableForFrontend(
                        force,
                        suggestionsHolder,
                        latitude.element,
                        longitude.element,
                        emptyList()
                    )
                    // No asynchronous work was started, so loading is cleared right away.
                    loading.value = false
                }
            }
        }
    }
}
