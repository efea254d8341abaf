/*
 * Activity that lets a user pick a location on a map, by search suggestions, by tapping the map or
 * by the my-location button. Typed text is debounced and sent to an autocompletion service chosen
 * from settings. A picked suggestion is resolved to coordinates and passed through
 * moveMapToAddress to mapPresenter.lookupLocation, and setSearchAddressList stores the first
 * reverse-geocoded address in selectedAddress. selectedAddress and the search text survive
 * recreation through the saved-state bundle, and every Rx subscription is collected in
 * disposables, which onDestroy disposes. In manual-location mode, onStart seeds the map from the
 * stored manual location, then a configured default, then the device country, and with permission
 * granted and location mode on it clears the saved location and finishes.
 */
package com.peldarex.android.feature.location.ui

import com.jakewharton.rxbinding4.view.clicks
import app.dispatch.DispatchHandler as AutoCompleteProvider
import app.dispatch.MultiTaskHandler as GoogleAutocompleteProvider
import app.dispatch.LocationSuggestionApi as LocationSuggestionProvider
import app.databinding.SelectLocationBinding
import geocoding.LocationHelper
import app.helpers.createUnsafeLazy
import app.resources2.LocationProvider as LocationHandler
import app.resources2.ManualLocationStore as ManualLocation
import location.R
import app.core.handlers.AccountSyncManager as SelectLocationOverlay
import locationui.LocationPermissionConsumer
import locationui.LocationPermissionState
import app.location.map.MapController as MapSearchCallback
import app.discover.MapReadyHandler
import app.payment.dropin.ScreenTracker
import app.resources3.PermissionListener
import app.dispatch2.DispatchHandler
import permission.handlePermissionsResult
import app.nav.routes.ParamRoute
import app.nav.routes.ScreenRoute
import db.autoDispose
import app.resources5.pingSettings
import app.compat.ViewUtils2 as NumberUtils
import app.compat.SchedulerProvider
import app.resources5.MessageBroadcasts

import com.peldarex.android.core.common.entity.SearchAddress
import com.peldarex.android.core.common.entity.PeldarexGeoPosition
import com.peldarex.android.core.common.entity.location.Suggestion
import com.peldarex.android.core.common.entity.location.Address as LocationAddress
import com.peldarex.android.core.customviews.PermissionType

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.graphics.PorterDuff
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.os.BundleCompat
import androidx.lifecycle.LifecycleOwner
import androidx.preference.PreferenceManager

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng

import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

import java.util.Locale
import java.util.concurrent.TimeUnit

import javax.inject.Inject

/**
 * Screen state is spread over the nullable fields below: mapPresenter exists only from onStart on,
 * and selectedAddress is what the map pick, search pick, my-location button and restored state all
 * write to.
 */
@AndroidEntryPoint
class SelectLocationActivity : Hilt_SelectLocationActivity(),
    TextWatcher, AdapterView.OnItemClickListener, GoogleMap.OnMapClickListener,
    GoogleMap.OnMyLocationButtonClickListener, TextView.OnEditorActionListener, PermissionListener {
    /**
     * Recreated on every onStart with this activity passed twice; moveMapToAddress and onMapClick
     * skip their lookups while it is still null.
     */
    var mapPresenter: SelectLocationOverlay? = null
    /**
     * The pending debounced search; afterTextChanged and onEditorAction cancel it through handler
     * before anything else runs.
     */
    var searchRunnable: Runnable? = null
    var selectedAddress: SearchAddress? = null
    var searchCallback: MapSearchCallback? = null
    /**
     * Main-looper handler, so the delayed search runnable runs on the UI thread and may touch the
     * views directly.
     */
    val handler = Handler(Looper.getMainLooper())
    var autocompleteService: LocationSuggestionProvider? = null
    /**
     * Read from the intent extra "is_manual_location". It controls the location layout's
     * visibility, the toolbar title and the whole seeding branch in onStart.
     */
    var manualLocationRequested = false
    /**
     * Set by moveMapToAddress and cleared when a text search starts; setSearchAddressList passes
     * it as the last argument to showPosition.
     */
    var addressChanged = false
    @Inject
    lateinit var locationManager: LocationHandler

    @Inject
    lateinit var manualLocation: ManualLocation

    @Inject
    lateinit var schedulerProvider: SchedulerProvider
    /**
     * Holds the search text across recreation: written on save, read back in onCreate to refill
     * the input.
     */
    var searchTerm: String? = null
    /**
     * Keys here must match the ones read back in onCreate. The address is stored only when set, so
     * a restore may yield a null selectedAddress.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (selectedAddress != null) {
            outState.putParcelable("search.position", selectedAddress)
        }
        searchTerm = binding.searchInput.getText().toString()
        outState.putString("instance_search_term", searchTerm)
    }

    /**
     * Falls back to (0,0) when the provider's position is invalid. Callers treat zero coordinates
     * as "no fix", so this fallback feeds the no-location branches in moveMapToAddress and
     * onMyLocationButtonClick.
     */
    val currentPosition: PeldarexGeoPosition
        get() {
            val position: PeldarexGeoPosition = locationManager.getPeldarexGeoPosition()
            var latitude = 0.0
            var longitude = 0.0
            if (position.isValid) {
                latitude = position.latitude
                longitude = position.longitude
            }
            return PeldarexGeoPosition(latitude, longitude)
        }

    /**
     * Picks a position in order: the given address, else the last selectedAddress, else the device
     * position. If that position is still near zero, the country is geocoded. The result and a
     * manual flag go to mapPresenter.lookupLocation.
     */
    fun moveMapToAddress(address: SearchAddress?) {
        addressChanged = true
        // get address position
        // default to last known selectedAddress
        var addressPos = PeldarexGeoPosition(0.0, 0.0)
        // Constant true, so enableManualLoc starts false and becomes true only from an address's
        // own flag or after a successful country geocode.
        val manualLocation = true
        var enableManualLoc = !manualLocation
        if (address == null) {
            val lastAddress = selectedAddress
            if (lastAddress != null) {
                addressPos = lastAddress.getLatLngPosition()
                enableManualLoc = lastAddress.isLocationManual
            } else {
                addressPos = this@SelectLocationActivity.currentPosition
            }
        } else {
            addressPos = address.getLatLngPosition()
            enableManualLoc = address.isLocationManual
        }

        // check validity
        val position = addressPos.latitude
            .toInt() == 0 && addressPos.longitude.toInt() == 0
        // Truncating with toInt means anything within one degree of zero on both axes counts as
        // missing: for example (0.4, 0.7) gives 0 and 0, so the country fallback runs.
        if (position) {
            // if we have no location yet find countryIso
            val telManager = getSystemService(TELEPHONY_SERVICE) as TelephonyManager
            // The network country code is tried first. If it is null or empty, the first locale of
            // the resource configuration supplies the country instead.
            var isoCountryCode = telManager.getNetworkCountryIso()
            if (isoCountryCode.isNullOrEmpty()) {
                isoCountryCode = getResources().getConfiguration().locales[0].getCountry()
            }

            // search for address
            val foundAddress = mapPresenter?.geocodeAddress(isoCountryCode)
            // selectedAddress is overwritten even when geocoding returns null. In that case the
            // lookup below still runs, with the near-zero position.
            selectedAddress = foundAddress
            if (foundAddress != null) {
                addressPos = foundAddress.getLatLngPosition()
                enableManualLoc = manualLocation
            }
        }
        val finalAddressPos = addressPos
        val finalEnableManualLoc: Boolean = enableManualLoc
        // finalAddressPos and finalEnableManualLoc are plain copies of the locals, handed to the
        // lookup as a LatLng plus the manual flag.
        mapPresenter?.lookupLocation(
            LatLng(
                finalAddressPos.latitude,
                finalAddressPos.longitude
            ), finalEnableManualLoc
        )
    }

    /**
     * Receives the reverse-geocoded addresses for latLng from AddressLookupTask. The first becomes
     * the selected address, manual or not as the lookup was asked, and is shown on the map at
     * latLng.
     */
    fun setSearchAddressList(addresses: List<SearchAddress>, latLng: LatLng, isManual: Boolean) {
        // An empty list returns early, which leaves selectedAddress and the map untouched.
        val address = addresses.firstOrNull() ?: return
        address.isLocationManual = isManual
        selectedAddress = address
        searchCallback?.showPosition(
            PeldarexGeoPosition(latLng.latitude, latLng.longitude),
            address.addressTitle,
            address.addressSubtitle,
            addressChanged
        )
    }

    /**
     * Inflated on first access. onCreate reads it first through setContentView, and later reads in
     * onSaveInstanceState and onStop rely on that having happened.
     */
    private val bindingHolder = createUnsafeLazy { SelectLocationBinding.inflate(layoutInflater) }

    val binding: SelectLocationBinding
        get() = bindingHolder.value

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.getRoot())
        // A geoAutocompleteService value of exactly "geocoder" selects the LocationHelper-based
        // provider. Any other value, including null settings, selects the other provider.
        val combinedSettings = pingSettings().settingsProvider.combinedSettings
        autocompleteService = if (combinedSettings?.geoAutocompleteService
                == "geocoder"
        ) {
            AutoCompleteProvider(LocationHelper(this), 4)
        } else {
            GoogleAutocompleteProvider(this)
        }

        // get saved selectedAddress
        if (getIntent() != null) {
            selectedAddress =
                IntentCompat.getParcelableExtra(getIntent(), ARG_SELECTED_ADDRESS, SearchAddress::class.java)
            manualLocationRequested = getIntent().getBooleanExtra(
                "is_manual_location",
                false
            )
        }
        // Saved state is read after the intent, so a restored bundle replaces the intent's address
        // even when the bundle holds none.
        if (savedInstanceState != null) {
            selectedAddress =
                BundleCompat.getParcelable(savedInstanceState, "search.position", SearchAddress::class.java)
            searchTerm = savedInstanceState.getString("instance_search_term")
            binding.searchInput.setText(if (searchTerm != null) searchTerm else "")
        }
        // Outside manual-location mode the location layout stays hidden, so its click stream below
        // never fires.
        if (!manualLocationRequested) {
            binding.locationLayout.setVisibility(View.GONE)
        }
        // throttleFirst lets only the first click in each 2000 ms window reach the consumer, and
        // autoDispose ties the subscription to the view context's lifecycle when that context is a
        // LifecycleOwner.
        binding.locationLayout.clicks()
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe(LocationPermissionConsumer(binding.locationLayout, this))
            .autoDispose(binding.locationLayout.context as? LifecycleOwner)
        // views
        val mapFragment = getSupportFragmentManager().findFragmentById(
            R.id.location_mapview_fragment
        ) as SupportMapFragment?
        mapFragment?.getMapAsync(MapReadyHandler(this, 1))

        //search field
        binding.searchInput.addTextChangedListener(this)
        binding.searchInput.setOnItemClickListener(this)
        binding.searchInput.setOnEditorActionListener(this)
        setSupportActionBar(binding.toolbar)
        val ab = getSupportActionBar()
        // The drawable is mutated before tinting so the tint applies to this copy only. If the
        // resource lookup returns null, the image view is given null.
        val checkmark = ContextCompat.getDrawable(this, R.drawable.toolbar_checkmark_white)?.mutate()
        val color = ContextCompat.getColor(this, R.color.dark_green_200)
        if (checkmark != null) {
            DrawableCompat.setTint(checkmark, color)
            DrawableCompat.setTintMode(checkmark, PorterDuff.Mode.SRC_ATOP)
        }
        (binding.doneButton.checkmark as ImageView).setImageDrawable(checkmark)
        val doneLayout = binding.doneButton.doneLayout as FrameLayout
        // The done button uses the same 2-second click throttle; its clicks are handed to
        // DispatchHandler with code 3.
        doneLayout.clicks()
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe(DispatchHandler(3, doneLayout, this))
            .autoDispose(doneLayout.context as? LifecycleOwner)


        // Toolbar config
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true)
            ab.setTitle(if (manualLocationRequested) R.string.enter_your_location else R.string.Choose_location)
        }


        // hide keyboard
        NumberUtils.hideKeyboard(this, binding.searchInput)
    }

    protected override fun onDestroy() {
        super.onDestroy()
        // Cancels in-flight suggestion searches and resolutions, so their callbacks never touch
        // views after destruction.
        disposables.dispose()
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    /**
     * Debounce: every edit cancels the pending search, and only text of 2 or more characters
     * schedules a new one 500 ms later. Typing "Be" then "Ber" inside 500 ms runs one search, for
     * "Ber". Cutting back to one character cancels the search and schedules none.
     */
    override fun afterTextChanged(s: Editable) {
        if (searchRunnable != null) {
            handler.removeCallbacks(searchRunnable!!)
        }
        if (s.length >= 2) {
            searchRunnable = FlushRunnable(this)
            handler.postDelayed(searchRunnable!!, 500)
        }
    }

    /**
     * Runs the debounced search. It reads the input when it fires rather than when it was
     * scheduled, so it always searches the latest text.
     */
    class FlushRunnable(private val activity: SelectLocationActivity) : Runnable {
        override fun run() {
            val searchTerm = activity.binding.searchInput.getText().toString()
            if (!TextUtils.isEmpty(searchTerm)) {
                activity.addressChanged = false
                // Suggestions are searched near the device position ((0,0) without a fix).
                val position = activity.currentPosition
                // The search runs on the io scheduler and delivers on the main thread. Results
                // replace the input's adapter and open the drop-down, while an error only closes
                // it.
                val disposable = activity.autocompleteService!!.searchNearby(searchTerm, position.latitude, position.longitude)
                    .subscribeOn(activity.schedulerProvider.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { suggestions ->
                            if (!TextUtils.isEmpty(searchTerm)) {
                                val addressAdapter =
                                    LocationAutoCompleteAdapter(activity, suggestions as List<Suggestion>)
                                activity.binding.searchInput.setAdapter(addressAdapter)
                                activity.binding.searchInput.showDropDown()
                            }
                        },
                        {
                            activity.binding.searchInput.dismissDropDown()
                        }
                    )
                // Added to disposables so onDestroy can cancel a search still running when the
                // screen goes away.
                activity.disposables.add(disposable)
            } else {
                activity.binding.searchInput.dismissDropDown()
            }
        }
    }

    /**
     * Treats an editor action as picking the first suggestion. With no adapter set, the cast
     * throws and the catch below swallows it, so the action does nothing.
     */
    override fun onEditorAction(text: TextView, actionId: Int, event: KeyEvent?): Boolean {
        try {
            // The adapter is whatever the last search installed; getItem(0) on an empty adapter
            // throws and is caught as well.
            val autoCompleteAdapter = binding.searchInput.getAdapter() as ArrayAdapter<*>
            val suggestion = autoCompleteAdapter.getItem(0)
            if (suggestion != null) {
                // The adapter holds suggestions: the first one is resolved to its position, as a tap
                // on it is in onItemClick. A location picked from search counts as manual. One taken
                // from the my-location button is marked not manual.
                val disposable = autocompleteService!!.resolveSuggestion(suggestion as Suggestion)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ address ->
                        val position = address as LocationAddress
                        moveMapToAddress(SearchAddress(PeldarexGeoPosition(position.latitude, position.longitude))
                            .apply { isLocationManual = true })
                    }, {})
                disposables.add(disposable)
                binding.searchInput.dismissDropDown()
                if (searchRunnable != null) {
                    handler.removeCallbacks(searchRunnable!!)
                }
                NumberUtils.hideKeyboard(this, binding.searchInput)
            }
        } catch (exception: Exception) {
        }
        // Returning false in every case leaves the action to the default editor handling too.
        return false
    }

    val disposables = CompositeDisposable()
    /**
     * Resolves the tapped suggestion off the main thread. A failure shows a toast and leaves the
     * map where it was; with no service set the tap is ignored.
     */
    override fun onItemClick(adapterView: AdapterView<*>, view: View, pos: Int, id: Long) {
        val suggestion = adapterView.getItemAtPosition(pos) as Suggestion
        val service = autocompleteService
        if (service != null) {
            val disposable = service.resolveSuggestion(suggestion)
                .subscribeOn(schedulerProvider.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { address ->
                        // The service resolves a position only; a picked suggestion counts as a
                        // manual location, as a search pick does in onEditorAction.
                        val position = address as LocationAddress
                        moveMapToAddress(SearchAddress(PeldarexGeoPosition(position.latitude, position.longitude))
                            .apply { isLocationManual = true })
                    },
                    {
                        MessageBroadcasts.showToast(
                            this@SelectLocationActivity,
                            getString(R.string.an_error_occured_while_searching)
                        )
                    }
                )
            disposables.add(disposable)
        }
    }

    /**
     * A map tap becomes a manual selection right away, before any reverse geocoding. The lookup is
     * asked for with the manual flag true, so setSearchAddressList keeps the flag on the address
     * it later stores.
     */
    override fun onMapClick(point: LatLng) {
        selectedAddress = SearchAddress(PeldarexGeoPosition(point.latitude, point.longitude))
        selectedAddress!!.isLocationManual = true
        binding.searchInput.dismissDropDown()
        binding.searchInput.clearFocus()
        NumberUtils.hideKeyboard(this, getCurrentFocus())
        mapPresenter?.lookupLocation(point, true)
        NumberUtils.hideKeyboard(this, binding.searchInput)
    }

    /**
     * Zero on either axis counts as no fix and only shows a toast. Otherwise the device position
     * is stored as a non-manual selection.
     */
    override fun onMyLocationButtonClick(): Boolean {
        val geo = this.currentPosition
        if (geo.latitude == 0.0 || geo.longitude == 0.0) {
            Toast.makeText(
                this,
                getString(R.string.please_turn_on_location_services),
                Toast.LENGTH_LONG
            ).show()
        } else {
            selectedAddress = SearchAddress(geo)
            selectedAddress!!.isLocationManual = false
        }
        // Returning false lets the map run its default my-location behaviour after this handler.
        return false
    }

    /**
     * The seeding below runs on every start, not just the first, so returning to the screen
     * re-centres the map.
     */
    protected override fun onStart() {
        super.onStart()
        mapPresenter = SelectLocationOverlay(this, this)
        if (manualLocationRequested) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
            ) {
                // With neither fine nor coarse permission granted, only the state is computed
                // here; its result is not used.
                getLocationPermissionState()
            } else {
                try {
                    // Records whether fine or coarse permission is granted. Preference failures
                    // are printed and ignored, so the location-mode check below still runs.
                    val prefs = PreferenceManager.getDefaultSharedPreferences(this)
                    val editor = prefs.edit()
                    editor.putBoolean(
                        "location_permission_granted",
                        ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                                == PackageManager.PERMISSION_GRANTED
                                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                                == PackageManager.PERMISSION_GRANTED
                    )
                    editor.apply()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // With permission and location mode both on, clearSavedLocation finishes the
                // activity, but the rest of onStart still runs.
                if (locationManager.isLocationModeOn) {
                    clearSavedLocation()
                }
            }

            //Check if we already have custom manualLocation
            if (manualLocation.isEnabled && manualLocation.latitude != 0.0 && manualLocation.longitude != 0.0) {
                // A stored manual location is used only when enabled and both coordinates are
                // nonzero; its title and subtitle are shown as-is, with no reverse lookup.
                val geo =
                    PeldarexGeoPosition(manualLocation.latitude, manualLocation.longitude)
                selectedAddress = SearchAddress(geo)
                selectedAddress!!.isLocationManual = true
                selectedAddress?.addressTitle = manualLocation.addressTitle
                selectedAddress?.addressSubtitle = manualLocation.addressSubTitle
                searchCallback?.showPosition(
                    geo,
                    manualLocation.addressTitle,
                    manualLocation.addressSubTitle,
                    true
                )
            } else {
                val defaultLoc =
                    pingSettings().settingsProvider
                        .combinedSettings
                        ?.defaultLoc
                var search: PeldarexGeoPosition =
                    PeldarexGeoPosition.Companion.newWithInvalidPosition()
                if (defaultLoc != null) {
                    // defaultLoc is read as latitude then longitude, with null entries turned into
                    // 0.0 by orZero.
                    search = PeldarexGeoPosition(NumberUtils.orZero(defaultLoc[0]), NumberUtils.orZero(defaultLoc[1]))
                }
                // An invalid default position falls through to the country name. An empty country
                // code gives an empty display name, so nothing is moved.
                if (search.isValid) {
                    moveMapToAddress(SearchAddress(search))
                } else {
                    val country =
                        Locale("", pingSettings().getCountryCode()).displayCountry
                    if (!TextUtils.isEmpty(country)) {
                        moveMapToAddress(mapPresenter?.geocodeAddress(country))
                    }
                }
            }
            // 1002 is the manual-location code in openTrackingScreen, so manual mode always tracks
            // that screen.
            openTrackingScreen(1002)
        } else {
            // Other modes track the code passed in; the -1 default matches no case and tracks
            // nothing.
            openTrackingScreen(getIntent().getIntExtra("EXTRA_TRACKING_SOURCE", -1))
        }
    }

    // Where a location prompt should lead: device settings once a location permission is granted
    fun getLocationPermissionState(): LocationPermissionState {
        // Fine or coarse permission each count as granted, matching the checks in onStart.
        val locationPermissionGranted = (ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
                == PackageManager.PERMISSION_GRANTED)
        val locationModeOn = locationPermissionGranted
        if (locationModeOn) {
            return LocationPermissionState.DEVICE_SETTINGS
        }
        // Without permission, a rationale flag for coarse location means the system dialog can
        // still be shown. Without the flag the user is sent to app settings.
        return if (ActivityCompat.shouldShowRequestPermissionRationale(
                this, Manifest.permission.ACCESS_COARSE_LOCATION
            )
        ) {
            LocationPermissionState.PERMISSION_REQUEST
        } else {
            LocationPermissionState.APP_SETTINGS
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissions.handlePermissionsResult(this)
        // Request code 2 with a first result of granted, plus location mode on, clears the saved
        // location and ends the screen. Denials and empty results only go through
        // handlePermissionsResult.
        if (requestCode == 2 && grantResults.size != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (locationManager.isLocationModeOn) {
                clearSavedLocation()
            }
        }
    }

    override fun onPermissionRevoked(type: PermissionType) {}
    /**
     * The handler is told where to send the user by the current permission state before it asks.
     */
    override fun onPermissionRequested(type: PermissionType) {
        val dispatcher = DispatchHandler(this)
        dispatcher.delegate = getLocationPermissionState()
        dispatcher.requestLocationPermission()
    }

    /**
     * Turns off the manual location, rebuilds the location source, drops the stored last latitude
     * and longitude, and refreshes before ending the screen.
     */
    fun clearSavedLocation() {
        locationManager.manualLocation.isEnabled = false
        locationManager.createLocationSource()
        val sp = PreferenceManager.getDefaultSharedPreferences(locationManager.context)
        val edit = sp.edit()
        // Both keys are removed in one editor and applied asynchronously.
        edit.remove("peldarex.last_location.long").remove("peldarex.last_location.lat").apply()
        locationManager.refresh()
        // Result code 42 is what the caller receives when the screen ends after clearing the saved
        // location.
        setResult(42)
        finish()
    }

    /**
     * Only the toolbar up button is handled: it hides the keyboard and closes the screen, and
     * other items return false.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.getItemId() == android.R.id.home) {
            NumberUtils.hideKeyboard(this, binding.searchInput)
            finish()
            return true
        }
        return false
    }

    protected override fun onStop() {
        super.onStop()
        NumberUtils.hideKeyboard(this, binding.searchInput)
    }

    // source is the tracking code passed in EXTRA_TRACKING_SOURCE
    fun openTrackingScreen(source: Int) {
        // Source codes 1002, 1003 and 1004 each map to one tracked route, and any other value
        // tracks nothing.
        when (source) {
            1002 -> ScreenTracker.track(this, ScreenRoute("manual_location"))
            1003 -> ScreenTracker.track(this, ParamRoute("share_location", 4))
            1004 -> ScreenTracker.track(this, ScreenRoute("edit_item/select_location"))
        }
    }

    companion object {
        private const val ARG_SELECTED_ADDRESS = "EXTRA_SELECTED_ADDRESS"
    }
}
