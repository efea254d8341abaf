/*
 * Turns device location, map points and text queries into Location results, each posted as a
 * StatusResult: LOADING first, then SUCCESS or ERROR. Lookups run in viewModelScope through
 * LocationRepository, while fetching, creating and updating saved locations go through call
 * objects built on the RestrictionHandler. The selected location lives in _selectedLocation.
 * selectPreset, updateLabel and saveLocation all work on that one object, and the preset card's
 * open state and icon set are posted as separate streams. Rx subscriptions gather in one
 * CompositeDisposable, which onCleared clears.
 */
package app.resources2

import com.peldarex.android.R
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.android.gms.maps.model.LatLng
import com.peldarex.android.core.common.entity.PeldarexGeoPosition
import com.peldarex.android.core.common.entity.settings.Location
import com.peldarex.android.core.common.entity.settings.LocationPreset
import com.peldarex.android.core.common.entity.settings.LocationPresetConfig

import io.reactivex.rxjava3.disposables.CompositeDisposable

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

import account.CreateLocation
import account.LocationFetchCall
import account.UpdateLocation
import app.resources5.LocationRepository
import app.compat.SchedulerProvider
import app.core.handlers.RestrictionHandler
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.util.CommonUtils
import ping.sync.PingRepository

class LocationSearchViewModel(
    private val pingRepository: PingRepository,
    private val manualLocationRepository: LocationRepository,
    private val aux: RestrictionHandler?,
    private val schedulerProvider: SchedulerProvider
) : ViewModel() {

    /**
     * Holds the subscriptions made by subscribeToLocation; every successful loadCurrentLocation
     * adds one more, and all of them are disposed in onCleared.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Current-location, fetched, saved and tapped-suggestion results all post here, and only this
     * stream feeds latLngResultView.
     */
    private val _locationResult = MutableLiveData<StatusResult<Location>>()
    /**
     * Results of searchLatLng, whether the point comes from the map or from the ping default
     * location in observePreset.
     */
    private val _latLngResult = MutableLiveData<StatusResult<Location>>()
    private val _queryResult = MutableLiveData<StatusResult<List<Location>>>()
    private val _presetLocationSource = MutableLiveData<LocationPreset?>()
    /**
     * The location that presets, labels and saveLocation act on; selectPreset and updateLabel
     * change this object in place rather than posting a new one.
     */
    private val _selectedLocation = MutableLiveData<Location?>()
    /**
     * The icon set for the preset card, posted by selectPreset.
     */
    private val _presetConfig = MutableLiveData<LocationPresetConfig>()

    val locationResult: LiveData<StatusResult<Location>> = _locationResult
    val latLngResult: LiveData<StatusResult<Location>> = _latLngResult
    val queryResult: LiveData<StatusResult<List<Location>>> = _queryResult
    val presetLocationSource: LiveData<LocationPreset?> = _presetLocationSource
    val selectedLocation: LiveData<Location?> = _selectedLocation
    /** The selected location, writable: the point-of-sale step sets a saved address here. */
    internal val location: MutableLiveData<Location?> get() = _selectedLocation
    val presetConfig: LiveData<LocationPresetConfig> = _presetConfig
    private val _presetLocationView = MutableLiveData<Location>()
    private val _presetConfigView = MutableLiveData<Boolean>()
    /** The selection, posted again once its preset or label is confirmed, for the sheet to redraw. */
    val presetLocationView: LiveData<Location> = _presetLocationView
    /** Whether the preset card (home, work, partner, other and the label) is open. */
    val presetConfigView: LiveData<Boolean> = _presetConfigView

    /** The position of each location that a result brings, for the map to move to. */
    val latLngResultView: LiveData<LatLng> = MediatorLiveData<LatLng>().apply {
        // LOADING and ERROR results carry null data, so they emit nothing and the map keeps its
        // last position; latLngResult does not feed this stream.
        addSource(_locationResult) { result ->
            result.data?.let { value = LatLng(it.coordinate.latitude, it.coordinate.longitude) }
        }
    }

    /**
     * Written from subscribeToLocation on the io scheduler, since no observeOn is applied there.
     */
    var lastLocation: Location? = null

    private fun subscribeToLocation(location: Location) {
        // Each distinct value of locationSubject loads that location. On success this stores the
        // location passed in here, not the loaded value; an error clears it and ends the
        // subscription.
        compositeDisposable.add(
            manualLocationRepository.locationSubject
                .distinctUntilChanged()
                .flatMap { manualLocationRepository.loadLocation(it) }
                .subscribeOn(schedulerProvider.io())
                .subscribe(
                    {
                        lastLocation = location
                    },
                    {
                        lastLocation = null
                    }
                )
        )
    }

    /** A tap on the point-of-sale label locates the device; the map follows latLngResultView. */
    fun onLocationClicked() = loadCurrentLocation()

    fun loadCurrentLocation() {
        viewModelScope.launch {
            _locationResult.postValue(StatusResult(LoadState.LOADING, null))
            val result: StatusResult<Location> = runCatching {
                // first() takes the first emission only; a flow that completes empty throws, and
                // runCatching turns that into ERROR.
                val location = manualLocationRepository.observeLocation(fromCacheOnly = false).first()
                // Only the title and coordinates are copied, so the preset, label and id keep the
                // new Location's defaults.
                Location().apply {
                    position = PeldarexGeoPosition().apply {
                        title = location.title
                        latitude = location.latitude
                        longitude = location.longitude
                    }
                }
            }.fold(
                onSuccess = {
                    subscribeToLocation(it)
                    StatusResult(LoadState.SUCCESS, it)
                },
                onFailure = { StatusResult(LoadState.ERROR, null, CommonUtils.getErrors(it)) }
            )
            _locationResult.postValue(result)
        }
    }

    fun searchLatLng(latLng: LatLng) {
        // LOADING is posted before the coroutine starts, so observers see it even when the lookup
        // fails at once.
        _latLngResult.postValue(StatusResult(LoadState.LOADING, null))
        viewModelScope.launch {
            val result: StatusResult<Location> = runCatching {
                val location = manualLocationRepository.getLocationFromLatLng(latLng.latitude, latLng.longitude)
                Location().apply {
                    position = PeldarexGeoPosition().apply {
                        title = location.title
                        latitude = location.latitude
                        longitude = location.longitude
                    }
                }
            }.fold(
                onSuccess = { StatusResult(LoadState.SUCCESS, it) },
                onFailure = { StatusResult(LoadState.ERROR, null, CommonUtils.getErrors(it)) }
            )
            _latLngResult.postValue(result)
        }
    }

    fun searchQuery(query: String) {
        _queryResult.postValue(StatusResult(LoadState.LOADING, null))
        viewModelScope.launch {
            // An empty place list gives SUCCESS with an empty list, not ERROR.
            val result: StatusResult<List<Location>> = runCatching {
                manualLocationRepository.searchPlaces(query).map {
                    Location().apply {
                        position = PeldarexGeoPosition().apply {
                            title = it.title
                            latitude = it.latitude
                            longitude = it.longitude
                        }
                    }
                }
            }.fold(
                onSuccess = { StatusResult(LoadState.SUCCESS, it) },
                onFailure = { StatusResult(LoadState.ERROR, null, CommonUtils.getErrors(it)) }
            )
            _queryResult.postValue(result)
        }
    }

    fun selectPreset(preset: LocationPreset) {
        // With nothing selected yet, the current result becomes the selection. Because postValue
        // applies later, the local selected carries that object for the rest of this call.
        val selected = _selectedLocation.value ?: _locationResult.value?.data?.also {
            _selectedLocation.postValue(it)
        }
        selected?.apply {
            this.preset = preset
            // The label is kept only for PARTNER; picking any other preset clears it.
            if (LocationPreset.PARTNER != preset) {
                label = null
            }
        }
        // Each config marks the chosen preset's icon as selected and the other three as
        // unselected. For example, WORK gives home unselected, work selected, partner and other
        // unselected, with true as the last argument; only OTHER passes false.
        when (preset) {
            LocationPreset.HOME -> LocationPresetConfig(R.drawable.ic_label_home_selected, R.drawable.ic_label_work_unselected, R.drawable.ic_label_partner_unselected, R.drawable.ic_label_other_unselected, true)
            LocationPreset.WORK -> LocationPresetConfig(R.drawable.ic_label_home_unselected, R.drawable.ic_label_work_selected, R.drawable.ic_label_partner_unselected, R.drawable.ic_label_other_unselected, true)
            LocationPreset.PARTNER -> LocationPresetConfig(R.drawable.ic_label_home_unselected, R.drawable.ic_label_work_unselected, R.drawable.ic_label_partner_selected, R.drawable.ic_label_other_unselected, true)
            LocationPreset.OTHER -> LocationPresetConfig(R.drawable.ic_label_home_unselected, R.drawable.ic_label_work_unselected, R.drawable.ic_label_partner_unselected, R.drawable.ic_label_other_selected, false)
        }.let {
            // The config is posted even when there is no location to change.
            _presetConfig.postValue(it)
        }
    }

    /**
     * Searches around the default location of the ping settings. LOADING goes to latLngResult
     * first; a failed ping searches around the fallback position instead.
     */
    fun observePreset() {
        viewModelScope.launch {
            // Each ping with a default location starts a new searchLatLng, reading its first value
            // as latitude and its second as longitude. A ping without one posts nothing, so the
            // LOADING from onStart stays. Any error ends collection after one search around the
            // fixed fallback point.
            pingRepository.observePing()
                .onStart { _latLngResult.postValue(StatusResult(LoadState.LOADING, null)) }
                .catch { searchLatLng(LatLng(49.843, 9.902056)) }
                .collect { ping ->
                    ping?.combinedSettings?.defaultLoc?.let { searchLatLng(LatLng(it[0], it[1])) }
                }
        }
    }

    /** The card opens with the selection's preset marked (OTHER while nothing is selected). */
    fun onPresetCardClicked() {
        // selectPreset also marks the preset on the selection again, which clears its label unless
        // the preset is PARTNER.
        selectPreset(_selectedLocation.value?.preset ?: LocationPreset.OTHER)
        _presetConfigView.postValue(true)
    }

    /** Editing a shown location opens the preset card. */
    fun onEditLocationClicked() = _presetConfigView.postValue(true)

    /** Closing leaves the card without posting the selection again. */
    fun onCloseClicked() = _presetConfigView.postValue(false)

    /** Confirming the preset closes the card and shows the selection with it. */
    fun onConfirmClicked() {
        _presetConfigView.postValue(false)
        // Nothing reaches presetLocationView when no location is selected.
        _selectedLocation.value?.let { _presetLocationView.postValue(it) }
    }

    /** Done with the label: as confirming. */
    fun onDoneClicked() = onConfirmClicked()

    fun postLocationResult(result: StatusResult<Location>) {
        // Lets other screens push a result in directly, which also moves the map through
        // latLngResultView.
        _locationResult.postValue(result)
    }

    /**
     * Fetches the saved location [id]. When both address lines are blank, the current location is
     * loaded instead; otherwise the location is posted and its preset selected.
     */
    suspend fun fetchSavedLocation(id: String) {
        try {
            // A null aux makes aux!! throw, and the catch below posts that as ERROR like any other
            // fetch failure.
            val location = LocationFetchCall(aux!!, id).execute()
            if (location.primaryLine.isBlank() && location.secondaryLine.isBlank()) {
                // loadCurrentLocation launches its own coroutine, so this call returns before the
                // current location arrives.
                loadCurrentLocation()
            } else {
                _locationResult.postValue(StatusResult(LoadState.SUCCESS, location))
                selectPreset(location.preset)
            }
        } catch (exc: Throwable) {
            _locationResult.postValue(StatusResult(LoadState.ERROR, null, CommonUtils.getErrors(exc)))
        }
    }

    /** A tapped suggestion becomes the selection and is shown as the current result. */
    fun selectSuggestion(location: Location) {
        // Both streams get the same object, so later preset or label changes show in both.
        _selectedLocation.postValue(location)
        _locationResult.postValue(StatusResult(LoadState.SUCCESS, location))
    }

    fun updateLabel(label: String) {
        // Changes the object in place without posting, so observers see the new label only on a
        // later post. With no selection, nothing happens.
        _selectedLocation.value?.label = label
    }

    /**
     * Saves the selection remotely: a location with an id is updated, any other is created. The
     * server's copy becomes the selection and is posted as the result.
     */
    fun saveLocation() {
        // With no selection, nothing is posted, not even LOADING.
        val location = _selectedLocation.value ?: return
        viewModelScope.launch {
            _locationResult.postValue(StatusResult(LoadState.LOADING, null))
            val result: StatusResult<Location> = runCatching {
                // An empty id takes the create path. A null aux throws inside runCatching and
                // becomes ERROR.
                if (location.id.isEmpty()) CreateLocation(aux!!, location)() else UpdateLocation(aux!!, location)()
            }.fold(
                onSuccess = {
                    _selectedLocation.postValue(it)
                    StatusResult(LoadState.SUCCESS, it)
                },
                onFailure = { StatusResult(LoadState.ERROR, null, CommonUtils.getErrors(it)) }
            )
            _locationResult.postValue(result)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // clear disposes the subscriptions but leaves the container usable; the ViewModel itself
        // cancels viewModelScope coroutines.
        compositeDisposable.clear()
    }
}
