/*
 * Lets the user pick a location on a Google map or through an address search field; in
 * manual-location mode it can instead clear stored location data and finish. onCreate builds the
 * view binding by hand, picks the place source, and restores selectedAddress from the intent and
 * then from saved state. It also wires the search field, the throttled buttons and the
 * asynchronous map; onStart then creates the MapController and, in manual mode, positions the map.
 * Typing is debounced through mainHandler, and picked suggestions are resolved through
 * placesSource on the I/O scheduler, with results delivered on the main thread to
 * LocationResultConsumer. selectedAddress is the shared state written by map taps, the my-location
 * button, manual mode, the country fallback and saved instance state.
 */
package com.peldarex.android.location.ui

import android.Manifest.permission
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.core.content.edit
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.os.BundleCompat
import androidx.lifecycle.LifecycleOwner
import androidx.preference.PreferenceManager
import androidx.viewbinding.ViewBindings
import appstate.ErrorDisplayUtils
import com.android.billingclient.api.O_2
import com.facebook.internal.c_2
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.peldarex.elisa.core.entity.SearchAddress
import com.peldarex.elisa.core.entity.PeldarexGeoPosition
import com.peldarex.elisa.custom.views.PermissionType
import com.peldarex.elisa.custom.views.ShpClearableAutoCompleteTextView
import commonui.PermissionCallback
import app.resources10.ViewIds
import dagger.hilt.android.AndroidEntryPoint
import databinding.SelectLocationBinding
import db.LifecycleDisposables
import geocoding.GeocoderClient
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.resources8.Colors
import com.peldarex.android.R.drawable as Drawables
import com.peldarex.android.R.id as Ids
import com.peldarex.android.R.layout as LayoutResources
import locationcore.LocationManager
import app.location.ManualLocation
import app.ids.StringResources
import locationui.LocationClickConsumer
import locationui.LocationMapHelper
import locationui.LocationPermissionDialog
import locationui.LocationPermissionState
import locationui.LocationResultConsumer
import locationui.MapReadyCallback
import locationui.SuggestionsUpdater
import app.location.map.MapController
import maps.MapControllerListener
import app.compat.ViewUtils2 as BigDecimalUtils
import placesapi.GeocoderPlacesSource
import placesapi.PlacesApiPlacesSource
import placesapi.PlacesSource
import com.peldarex.android.core.common.entity.location.Suggestion
import com.jakewharton.rxbinding4.view.clicks
import app.compat.SchedulerProvider
import tracking.CodeAction
import tracking.IdAction
import tracking.NamedAction
import utils.NumberUtils
import widgets.ToolbarButtonBinding

/**
 * Acts as its own listener for text changes, suggestion taps, editor actions, map taps, the
 * my-location button, permission callbacks and map controller events, so all these paths share the
 * fields below.
 */
@AndroidEntryPoint
class SelectLocationActivity : Hilt_SelectLocationActivity(), TextWatcher,
    AdapterView.OnItemClickListener, GoogleMap.OnMapClickListener,
    GoogleMap.OnMyLocationButtonClickListener, TextView.OnEditorActionListener, PermissionCallback,
    MapControllerListener {

    companion object {
        /**
         * trackLocationSource dispatches nothing for this value, as it handles only 1002, 1003 and
         * 1004.
         */
        const val DEFAULT_TRACKING_SOURCE = 0
    }

    /**
     * The current pick. It is written by onCreate (intent, then saved state), onStart in manual
     * mode, moveMapTo's country fallback, onMapClick and onMyLocationButtonClick, and saved in
     * onSaveInstanceState under "search.position".
     */
    var selectedAddress: SearchAddress? = null
    /**
     * The delayed search task last posted by afterTextChanged, kept so the next edit or an editor
     * action can remove it from mainHandler before it runs.
     */
    var searchRunnable: c_2? = null
    var searchPending: Boolean = false
    /**
     * Read from the intent extra "is_manual_location" (false when absent); it decides the toolbar
     * title, whether the allow-location row stays visible and which branch onStart takes.
     */
    var isManualLocation: Boolean = false

    @Inject
    lateinit var locationManager: LocationManager

    @Inject
    lateinit var manualLocation: ManualLocation

    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    /**
     * Chosen in onCreate from the geo autocomplete setting; onItemClick skips the fetch while it
     * is null, and onEditorAction's non-null assertion lands in its catch.
     */
    var placesSource: PlacesSource? = null

    /**
     * Holds the place-fetch subscriptions from onEditorAction and onItemClick and is disposed in
     * onDestroy, which cancels any fetch still running.
     */
    val compositeDisposable = CompositeDisposable()
    /**
     * Bound to the main looper, so the debounced search runnables run on the UI thread.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    lateinit var binding: SelectLocationBinding
    /**
     * Created anew in each onStart; before that, the safe calls in moveMapTo and onMapClick make
     * camera moves and country lookups no-ops.
     */
    var mapController: MapController? = null
    /**
     * Only read in this class, through a safe call in onStart, so the manual location is shown on
     * it only when something has set it.
     */
    var searchResultListener: LocationMapHelper? = null

    /**
     * Checks the cases in order, so the rationale case is reached only when neither location
     * permission is held. shouldShowRequestPermissionRationale is false both before the first
     * request and after the user chose not to be asked again, so both of those end in
     * APP_SETTINGS.
     */
    fun getLocationPermissionState(): LocationPermissionState = when {
        // permission already granted: only the device's location services can be missing
        ContextCompat.checkSelfPermission(this, permission.ACCESS_FINE_LOCATION)
            == PERMISSION_GRANTED
            || ContextCompat.checkSelfPermission(this, permission.ACCESS_COARSE_LOCATION)
            == PERMISSION_GRANTED -> LocationPermissionState.DEVICE_SETTINGS
        ActivityCompat.shouldShowRequestPermissionRationale(this, permission.ACCESS_COARSE_LOCATION) ->
            LocationPermissionState.PERMISSION_REQUEST
        else -> LocationPermissionState.APP_SETTINGS
    }

    /**
     * Returns the last known fix, or (0.0, 0.0) when it is not valid; moveMapTo treats that zero
     * result as null island and falls back to a country position.
     */
    fun getCurrentPosition(): PeldarexGeoPosition {
        val locationManager = this.locationManager.lastKnownPosition()
        return PeldarexGeoPosition(
            if (locationManager.isValid())
                locationManager.latitude
            else
                0.0, if (locationManager.isValid())
                locationManager.longitude
            else
                0.0
        )
    }

    /**
     * Moves the map to a new position.
     *
     * @param address if null, the last selected position, or if not available, the current device position.
     */
    fun moveMapTo(address: SearchAddress?) {
        // This is set before any move and stays true.
        searchPending = true
        // Priority is the argument, then selectedAddress, then the device fix; only the device fix
        // moves with posCorrelated false, while the other two carry their isCustom flag.
        var position: PeldarexGeoPosition
        var posCorrelated: Boolean
        when {
            address != null -> {
                position = address.toGeoPosition()
                posCorrelated = address.isCustom
            }
            selectedAddress != null -> {
                position = selectedAddress!!.toGeoPosition()
                posCorrelated = selectedAddress!!.isCustom
            }
            else -> {
                posCorrelated = false
                position = getCurrentPosition()
            }
        }

        // toInt truncates toward zero, so any point with both coordinates strictly between -1 and
        // 1 counts; e.g. (0.6, -0.4) becomes (0, 0) and takes the fallback.
        if (position.latitude.toInt() == 0 && position.longitude.toInt() == 0) {
            // fallback for null island
            // try to center map on the user's country (network > locale)
            val tm = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // The locale country is used when the network ISO is null or empty. That value is passed
            // on as a country code.
            var countryCode = tm.networkCountryIso
            if (countryCode.isNullOrEmpty()) {
                countryCode = resources.configuration.locales.get(0).country
            }
            // selectedAddress is overwritten with the lookup result even when it is null, so a
            // failed lookup clears the earlier pick and the camera still goes to the near-zero
            // position.
            selectedAddress = mapController?.findAddressForCountry(countryCode)
            if (selectedAddress != null) {
                position = selectedAddress!!.toGeoPosition()
                posCorrelated = true
            }
        }

        // Until onStart has created a map controller, nothing moves.
        mapController?.moveCamera(LatLng(position.latitude, position.longitude), posCorrelated)
    }

    /**
     * Turns the location preference off, stops updates, deletes the two stored coordinate keys
     * from default shared preferences and clears the last location, then returns result code 42
     * and closes the screen. Both callers reach it only once locationManager.hasPermission() is
     * true.
     */
    fun clearLocationAndFinish() {
        locationManager.locationPreference.set(false)
        locationManager.stopUpdates()
        PreferenceManager.getDefaultSharedPreferences(locationManager.applicationContext).edit {
            remove("peldarex.last_location.long")
            remove("peldarex.last_location.lat")
        }
        locationManager.clearLastLocation()

        setResult(42)
        finish()
    }

    /**
     * Dispatches one tracking action per known source code; any other value, including the -1
     * default read in onStart and 0, dispatches nothing.
     */
    fun trackLocationSource(source: Int) {
        when (source) {
            1002 -> LifecycleDisposables.dispatch(
                this,
                IdAction(1)
            )
            1003 -> LifecycleDisposables.dispatch(
                this,
                NamedAction("share_location", 5)
            )
            1004 -> LifecycleDisposables.dispatch(
                this,
                CodeAction(9)
            )
        }
    }

    /**
     * The binding is assembled by hand from views looked up in the inflated layout, so every id
     * below must exist in activity_select_location or onCreate throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // a missing view fails with the resource name of its id
        fun <T : View> requireChild(parent: View, id: Int): T =
            ViewBindings.findChildViewById<T>(parent, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(parent.resources.getResourceName(id))
                )

        val root = layoutInflater.inflate(LayoutResources.activity_select_location, null, false)
        val allowContainer = requireChild<LinearLayout>(root, Ids.allow_location_container)
        val allowText = requireChild<TextView>(root, Ids.allow_location_text)
        val autocomplete = requireChild<ShpClearableAutoCompleteTextView>(root, Ids.location_autocomplete_textview)
        val searchContainer = requireChild<RelativeLayout>(root, Ids.location_search_container)
        val searchImage = requireChild<ImageView>(root, Ids.location_search_imageview)
        val toolbarView = requireChild<Toolbar>(root, Ids.location_toolbar)
        val poweredByGoogle = requireChild<ImageView>(root, Ids.powered_by_google_view)
        val checkButton = requireChild<View>(root, Ids.shp_search_location_check_button)
        // The submit image is looked up inside the check button view, not in the root.
        val submitButton = requireChild<ImageView>(checkButton, ViewIds.toolbar_submit_btn)
        val checkBinding = ToolbarButtonBinding(checkButton as FrameLayout, submitButton, 1)
        binding = SelectLocationBinding(
            root as FrameLayout,
            allowContainer,
            allowText,
            autocomplete,
            searchContainer,
            searchImage,
            toolbarView,
            poweredByGoogle,
            checkBinding,
            5
        )
        setContentView(binding.root)

        // Any value other than "geocoder", including missing settings, selects the Places API
        // source.
        val combinedSettings = ErrorDisplayUtils.from(this).settingsHolder.combinedSettings
        placesSource = when (combinedSettings?.getGeoAutocompleteService()) {
            "geocoder" -> GeocoderPlacesSource(
                GeocoderClient(
                    this
                )
            )
            else -> PlacesApiPlacesSource(this)
        }

        // Intent extras are read first and saved state second, so after recreation the saved
        // selectedAddress replaces the one from the intent, with null when none was saved.
        if (intent != null) {
            selectedAddress = IntentCompat.getParcelableExtra(
                intent,
                "EXTRA_SELECTED_ADDRESS",
                SearchAddress::class.java
            )
            isManualLocation = intent.getBooleanExtra("is_manual_location", false)
        }

        if (savedInstanceState != null) {
            selectedAddress = BundleCompat.getParcelable(
                savedInstanceState,
                "search.position",
                SearchAddress::class.java
            )
            // The text is restored before this activity is added as TextWatcher further down, so
            // restoring it does not schedule a search.
            binding.locationAutocomplete.setText(
                savedInstanceState.getString("instance_search_term") ?: ""
            )
        }

        // Outside manual mode the allow-location row is hidden, though its click subscription
        // below is still created.
        if (!isManualLocation) {
            binding.allowLocationContainer.visibility = View.GONE
        }

        // clicks are throttled to one per two seconds
        val allowLocationContainer = binding.allowLocationContainer
        val allowLocationOwner = allowLocationContainer.context as? LifecycleOwner
        val allowLocationDisposable = allowLocationContainer.clicks()
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe(LocationClickConsumer(allowLocationContainer, this, 0))
        LifecycleDisposables.disposeOnDestroy(allowLocationDisposable, allowLocationOwner)

        // MapReadyCallback receives the map once it is ready; if the fragment is missing, no map
        // callback is registered.
        val mapMapFragment =
            supportFragmentManager.findFragmentById(Ids.location_mapview_fragment) as SupportMapFragment?
        mapMapFragment?.getMapAsync(MapReadyCallback(this, 0))

        binding.locationAutocomplete.addTextChangedListener(this)
        binding.locationAutocomplete.onItemClickListener = this
        binding.locationAutocomplete.setOnEditorActionListener(this)

        val suggestions = ArrayList<Suggestion>()
        val suggestionsUpdater = SuggestionsUpdater(this, suggestions)
        // runOnUiThread runs the task at once here because onCreate is already on the UI thread;
        // the task and the updater are given the same suggestions list.
        runOnUiThread(androidx.camera.core.processing.c_2(this, 20, suggestionsUpdater, suggestions))

        setSupportActionBar(binding.toolbar)

        val ab = supportActionBar

        val checkMark = ContextCompat.getDrawable(this, Drawables.toolbar_checkmark_white)
        // mutate gives this drawable its own state, so the tint below does not change other uses
        // of the same checkmark resource; if the resource is missing, the button gets a null
        // image.
        val coloredDrawable = checkMark?.mutate()
        val color: Int = ContextCompat.getColor(this, Colors.dark_green_200)
        val mode = PorterDuff.Mode.SRC_ATOP
        if (coloredDrawable != null) {
            DrawableCompat.setTint(coloredDrawable, color)
            DrawableCompat.setTintMode(coloredDrawable, mode)
        }
        binding.checkBinding.toolbarSubmitBtn.setImageDrawable(coloredDrawable)

        // Same two-second throttling as the allow-location row, with LocationClickConsumer given a
        // different last argument.
        val checkButtonRoot = binding.checkBinding.root
        val checkButtonOwner = checkButtonRoot.context as? LifecycleOwner
        val checkButtonDisposable = checkButtonRoot.clicks()
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe(LocationClickConsumer(checkButtonRoot, this, 1))
        LifecycleDisposables.disposeOnDestroy(checkButtonDisposable, checkButtonOwner)

        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true)
            ab.setTitle(
                when {
                    isManualLocation -> StringResources.enter_your_location
                    else -> StringResources.Choose_location
                }
            )
        }

        // Sets vertical centering on each ImageButton in the toolbar, which includes the up button
        // enabled above.
        for (i in 0 until binding.toolbar.childCount) {
            if (binding.toolbar.getChildAt(i) is ImageButton) {
                val params = binding.toolbar.getChildAt(i).layoutParams as Toolbar.LayoutParams
                params.gravity = Gravity.CENTER_VERTICAL
            }
        }

        O_2.f0(this, binding.locationAutocomplete)
    }

    /**
     * Runs on every start, so a fresh MapController replaces the previous one and manual-mode
     * positioning is repeated each time the screen comes back.
     */
    override fun onStart() {
        super.onStart()
        mapController = MapController(this, this)
        if (isManualLocation) {
            if (ContextCompat.checkSelfPermission(this, permission.ACCESS_FINE_LOCATION) != PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, permission.ACCESS_COARSE_LOCATION) != PERMISSION_GRANTED
            ) {
                getLocationPermissionState()
            } else {
                // This branch is reached only when one of the two permissions is held, so the
                // stored flag is true; a failure while writing it is only printed and does not
                // stop the steps below.
                try {
                    PreferenceManager.getDefaultSharedPreferences(this)
                        .edit {
                            this.putBoolean(
                                "location_permission_granted",
                                ContextCompat.checkSelfPermission(
                                    this@SelectLocationActivity,
                                    permission.ACCESS_FINE_LOCATION
                                ) == PERMISSION_GRANTED
                                    || ContextCompat.checkSelfPermission(
                                    this@SelectLocationActivity,
                                    permission.ACCESS_COARSE_LOCATION
                                ) == PERMISSION_GRANTED
                            )
                        }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // finish does not return early, so the positioning and tracking below still run in
                // this onStart.
                if (locationManager.hasPermission()) {
                    clearLocationAndFinish()
                }
            }

            // A stored manual location is used only when set and neither coordinate is exactly
            // 0.0; e.g. latitude 0.0 with longitude 12.5 falls through to the default position.
            if (manualLocation.isSet && manualLocation.latitude != 0.0 &&
                manualLocation.longitude != 0.0
            ) {
                val pos = PeldarexGeoPosition(
                    manualLocation.latitude,
                    manualLocation.longitude
                )
                selectedAddress = SearchAddress(pos)
                selectedAddress?.isCustom = true
                selectedAddress?.title = manualLocation.title
                selectedAddress?.cityCountry = manualLocation.cityCountry
                // The stored title and city/country text are copied onto the pick, so they are
                // saved with it in onSaveInstanceState.
                searchResultListener?.showLocation(pos, manualLocation.title, manualLocation.cityCountry, true)
            } else {
                val combinedSettings = ErrorDisplayUtils.from(this).settingsHolder.combinedSettings
                // A missing default coordinate counts as 0. Without settings the position is
                // (30000.0, 30000.0), outside the ±90/±180 coordinate ranges.
                val tmpPos: PeldarexGeoPosition = combinedSettings?.getDefaultLoc()
                    ?.let { defaultLoc ->
                        PeldarexGeoPosition(
                            BigDecimalUtils.orZero(
                                defaultLoc[0]
                            ), BigDecimalUtils.orZero(
                                defaultLoc[1]
                            )
                        )
                    } ?: PeldarexGeoPosition(
                    30000.0,
                    30000.0
                )

                // A valid default is passed to moveMapTo as an explicit address, so it wins over
                // any selectedAddress.
                if (tmpPos.isValid()) {
                    moveMapTo(SearchAddress(tmpPos))
                } else {
                    val country = ErrorDisplayUtils.from(this).country()
                    // A Locale with an empty language gives the country's display name in the
                    // default locale, e.g. "DE" becomes "Germany" on an English device; that name,
                    // not the code, goes to findAddressForCountry, and an empty name moves
                    // nothing.
                    val locationCountry = Locale("", country).displayCountry
                    if (!TextUtils.isEmpty(locationCountry)) {
                        moveMapTo(mapController?.findAddressForCountry(locationCountry))
                    }
                }
            }
            // Manual mode always tracks source 1002; other callers pass theirs through
            // EXTRA_TRACKING_SOURCE.
            trackLocationSource(1002)
        } else {
            trackLocationSource(intent.getIntExtra("EXTRA_TRACKING_SOURCE", -1))
        }
    }

    override fun onStop() {
        super.onStop()
        O_2.f0(this, binding.locationAutocomplete)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // selectedAddress is stored only when set, the search text always; onCreate reads both
        // keys back.
        if (selectedAddress != null) {
            outState.putParcelable("search.position", selectedAddress)
        }
        outState.putString("instance_search_term", binding.locationAutocomplete.text.toString())
    }

    override fun onDestroy() {
        super.onDestroy()
        // The click subscriptions are not in this container; they are tied to the lifecycle
        // through LifecycleDisposables in onCreate.
        compositeDisposable.dispose()
    }

    // TextWatcher implementations
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    /**
     * Every edit removes the pending runnable, and only text of two or more characters posts a new
     * one 500 ms later. Typing "b", "be", "ber" within half a second leaves only the runnable
     * posted after "ber"; deleting down to one character cancels the search without scheduling
     * another.
     */
    override fun afterTextChanged(s: Editable) {
        searchRunnable?.also { mainHandler.removeCallbacks(it) }
        if (s.length >= 2) {
            val runnable = c_2(this, 15)
            searchRunnable = runnable
            mainHandler.postDelayed(runnable, 500L)
        }
    }

    /**
     * Resolves the first suggestion in the adapter the same way onItemClick does, then closes the
     * drop-down and cancels any pending debounced search. A missing adapter, an empty list or a
     * null placesSource throws into the catch, so the action then has no effect; false is returned
     * in every case, leaving the editor's default handling in place.
     */
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        try {
            val adapter = binding.locationAutocomplete.adapter as ArrayAdapter<*>
            val suggestion = adapter.getItem(0)
            if (suggestion != null) {
                // The adapter holds suggestions: the first one is fetched as a tap on it is in
                // onItemClick.
                compositeDisposable.add(
                    placesSource!!.fetchPlace(suggestion as Suggestion)
                        .subscribeOn(schedulerProvider.ioScheduler())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            LocationResultConsumer(this@SelectLocationActivity, 2),
                            LocationResultConsumer(this@SelectLocationActivity, 3)
                        )
                )
                binding.locationAutocomplete.dismissDropDown()

                // Removes a search queued by the last keystroke so it does not run after the
                // choice.
                searchRunnable?.also { mainHandler.removeCallbacks(it) }

                O_2.f0(this, binding.locationAutocomplete)
            }
        } catch (e: Exception) {
        }

        return false
    }

    // AdapterView.OnItemClickListener implementation
    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // The cast assumes the adapter holds Suggestion items; the resolved place and any error
        // reach LocationResultConsumer on the main thread, with the second consumer taking errors.
        val clickedItem = parent.getItemAtPosition(position) as Suggestion
        placesSource?.apply {
            compositeDisposable.add(
                fetchPlace(clickedItem)
                    .subscribeOn(schedulerProvider.ioScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        LocationResultConsumer(this@SelectLocationActivity, 2),
                        LocationResultConsumer(this@SelectLocationActivity, 3)
                    )
            )
        }
    }

    // GoogleMap.OnMapClickListener implementation
    ////////////////////////////////////////////////////////////////////////////////////////////////
    override fun onMapClick(latLng: LatLng) {
        // A map tap becomes a custom pick at the exact tapped coordinates.
        selectedAddress = SearchAddress(PeldarexGeoPosition(latLng.latitude, latLng.longitude))
        selectedAddress?.isCustom = true
        binding.locationAutocomplete.dismissDropDown()
        binding.locationAutocomplete.clearFocus()
        O_2.f0(this, currentFocus)

        // posCorrelated is true here, matching isCustom on the new address.
        mapController?.moveCamera(latLng, true)
        O_2.f0(this, binding.locationAutocomplete)
    }

    // GoogleMap.OnMyLocationButtonClickListener implementation
    ////////////////////////////////////////////////////////////////////////////////////////////////
    override fun onMyLocationButtonClick(): Boolean {
        // A zero in either coordinate is taken as no fix, so only the toast is shown and
        // selectedAddress stays unchanged.
        val pos = getCurrentPosition()
        if (pos.latitude == 0.0 || pos.longitude == 0.0) {
            Toast.makeText(
                this,
                getString(StringResources.please_turn_on_location_services),
                Toast.LENGTH_LONG
            ).show()
        } else {
            selectedAddress = SearchAddress(pos)
            selectedAddress?.isCustom = false
        }
        // Returning false lets the map's default my-location behavior run as well.
        return false
    }

    /**
     * The up action closes the screen without setting a result; other items are left unhandled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                O_2.f0(this, binding.locationAutocomplete)
                finish()
                return true
            }
            else -> return false
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        NumberUtils.onPermissionsResult(permissions, this)
        // Only the first grant result of request code 2 is checked; an empty result array, as
        // after a cancelled request, does nothing.
        if (requestCode == 2 && grantResults.isNotEmpty()) {
            if (grantResults[0] == PERMISSION_GRANTED) {
                if (locationManager.hasPermission()) {
                    clearLocationAndFinish()
                }
            }
        }
    }

    /**
     * The dialog's state is computed when the rationale is requested, so it reflects the
     * permission status at that moment.
     */
    override fun onPermissionRationale(type: PermissionType?) {
        LocationPermissionDialog(this)
            .apply { permissionState = getLocationPermissionState() }
            .also { it.show() }
    }

    /**
     * Denial changes nothing here; the screen stays as it is.
     */
    override fun onPermissionDenied(type: PermissionType?) {
    }

}
