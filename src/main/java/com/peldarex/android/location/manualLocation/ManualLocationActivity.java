/*
 * Lets the user pick a search location on a map or by typed place search and returns it to the
 * caller. Typing triggers a debounced query to the places service, and its results come back to
 * the @h-annotated methods as suggestions. Choosing a suggestion fetches its details and shows
 * that point on the map. Map taps, the my-location button and the startup defaults go through the
 * address geocoder, whose onAddressResolved sets chosenAddress. Confirming returns chosenAddress
 * with result code 2848. When location permission is held and location is enabled, the activity
 * instead finishes at once with the permission-granted result.
 */
package com.peldarex.android.location.manualLocation;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.b.a.b_2;
import com.b.a.h;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.peldarex.android.R;
import com.peldarex.android.PeldarexApplication;
import com.peldarex.android.network.placesapi.PlaceDetails;
import com.peldarex.android.network.placesapi.PlaceSuggestion;
import com.peldarex.android.network.placesapi.PlacesSearch;
import com.peldarex.android.network.placesapi.PlacesSearchService;
import com.peldarex.android.network.placesapi.events.AddressForSuggestionEvent;
import com.peldarex.android.network.placesapi.events.AutoCompleteSuggestionsEvent;
import com.peldarex.android.mellevan.events.LoadingAddressFailedEvent;
import com.peldarex.android.shubi.Analytics;
import com.peldarex.android.ui.PermissionCard;
import com.peldarex.android.ui.ShpBasicActivity;
import com.peldarex.android.ui.common.ActivityHost;
import com.peldarex.android.ui.search.location.dataset.ShpSearchAddress;
import com.peldarex.android.ui.search.location.geocoding.AddressGeocoder;
import com.peldarex.android.ui.search.location.geocoding.GeocoderListener;
import com.peldarex.android.ui.search.location.views.LocationMapView;
import com.peldarex.android.ui.search.location.views.ShpClearableAutoCompleteTextView;
import com.peldarex.android.utils.AppLog;
import com.peldarex.android.utils.KeyboardUtils;
import com.peldarex.android.utils.PermissionKind;
import com.peldarex.android.utils.PermissionRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import permissions.LocationPermissions;

public class ManualLocationActivity extends ShpBasicActivity implements TextWatcher, AdapterView.OnItemClickListener,
        TextView.OnEditorActionListener, GoogleMap.OnMapClickListener, GoogleMap.OnMyLocationButtonClickListener,
        PermissionCard.PermissionListener, GeocoderListener {

    /**
     * Result code set by confirmLocation; the caller reads the chosen address from the result
     * intent under shp.chosen.location.address.
     */
    private static final int CHECK_BUTTON_RESULTCODE = 2848;
    /**
     * Debounce delay in milliseconds between the last text change and the places search; each
     * change cancels the pending search and restarts the wait.
     */
    private static final int SEARCH_WAITING_INTERVAL = 500;
    // extras
    public static final String EXTRA_SHP_SEARCH_LATLNG = "shp.search.latlng";
    // saveInstance state
    private static final String INSTANCE_SEARCH_TERM = "instance_search_term";
    // savedInstance state key
    private static final String KEY_POSITION = "search.position";
    /**
     * Package-visible so the focus listener in ManualLocationActivity$2 can read the typed text.
     */
    ShpClearableAutoCompleteTextView autoCompleteTextView;
    /**
     * Created anew in each onStart; reverse-geocoding results come back through onAddressResolved.
     */
    private AddressGeocoder searchPresenter;
    /**
     * Holds the last text read by a debounced search run or by onSaveInstanceState.
     */
    private String searchTerm;
    /**
     * Address from the launching intent. initGeocoder uses it as a fallback and replaces it with a
     * country geocode when the position is near (0,0).
     */
    private ShpSearchAddress initialSearchAddress;
    /**
     * Position picked by map tap, my-location button or suggestion; saved under KEY_POSITION and
     * restored in onCreate.
     */
    private ShpSearchAddress selectedAddress;

    /**
     * Assigned in the map-ready callback, so it is null until the map loads; every use below
     * checks for null first.
     */
    protected LocationMapView mapView;
    /**
     * Becomes true once initGeocoder runs and is passed as the last argument of showLocation for
     * geocoder results.
     */
    private boolean geocoding;
    /**
     * The address that confirmLocation returns. It stays null until a geocoder result or
     * suggestion detail arrives, so confirming earlier returns a null extra.
     */
    private ShpSearchAddress chosenAddress;
    /**
     * A no-argument Handler binds to the looper of the thread that constructs the activity; here
     * it only schedules the debounced search.
     */
    private Handler handler = new Handler();
    /**
     * The pending debounced search, kept so a later keystroke, a chosen suggestion or the editor
     * action can cancel it.
     */
    private Runnable searchRunnable;
    /**
     * Caller context from the manual.location.source extra, sent with the allow-location analytics
     * event.
     */
    private String source;
    /**
     * Reset in onStart and set by confirmLocation; onStop sends the cancel event only while it is
     * false.
     */
    private boolean locationSelected = false;
    /**
     * Returns the last known location, or (0,0) when there is none; callers treat zero coordinates
     * as no location.
     */
    private static LatLng getCurrentLatLng() {
        Location currentLocation = PeldarexApplication.getLocationProvider().getLastLocation();
        double lng = 0, lat = 0;
        if (currentLocation != null) {
            lat = currentLocation.getLatitude();
            lng = currentLocation.getLongitude();
        }
        return new LatLng(lat, lng);
    }

    @Override
    protected final boolean isDrawerEnabled() {
        return false;
    }
    /**
     * Handed to the PlacesSearchService built in the constructor. onStart passes this activity to
     * its a method and onStop to its b method.
     */
    private b_2 eventBus;
    private PlacesSearch placesService;
    /**
     * The search service is built here, so it exists before onCreate and is kept across stop and
     * start.
     */
    public ManualLocationActivity() {
        geocoding = false;
        eventBus = new b_2();
        placesService = new PlacesSearchService(eventBus);
    }

    @Override
    public final Activity getActivity() {
        return null;
    }

    @Override
    public final ActivityHost getScreenState() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shp_manual_location_activity);
        ButterKnife.bind(this);

        // the search address to show at the start
        if (getIntent() != null) {
            initialSearchAddress = getIntent().getParcelableExtra(EXTRA_SHP_SEARCH_LATLNG);
            source = getIntent().getStringExtra("manual.location.source");
        }

        // restore the position chosen by the user
        if (savedInstanceState != null) {
            selectedAddress = savedInstanceState.getParcelable(KEY_POSITION);
        }

        SupportMapFragment supportMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.location_mapview_fragment);
        // The map arrives later through ManualLocationActivity$1, which assigns mapView; until
        // then, map-dependent code must cope with a null mapView.
        supportMapFragment.getMapAsync(new ManualLocationActivity$1(this));

        autoCompleteTextView = (ShpClearableAutoCompleteTextView) findViewById(R.id.location_autocomplete_textview);
        autoCompleteTextView.addTextChangedListener(this);
        autoCompleteTextView.setOnItemClickListener(this);
        autoCompleteTextView.setOnEditorActionListener(this);
        autoCompleteTextView.setOnFocusChangeListener(new ManualLocationActivity$2(this));

        // Installs an empty adapter from the start; showSuggestions opens no drop-down for an
        // empty list.
        showSuggestions(new ArrayList<PlaceSuggestion>());
        setupToolbar();

        KeyboardUtils.hideKeyboard(ManualLocationActivity.this, autoCompleteTextView.getWindowToken());
    }

    /**
     * Chooses the permission path. It returns DEVICE_SETTINGS when the permission is already held
     * and PERMISSION_REQUEST when the system asks for a coarse-location rationale. Otherwise it
     * returns APP_SETTINGS, which covers both a first-time request and a request the user has
     * blocked.
     */
    private PermissionRequest.PermissionRequestReason getLocationPermissionAction() {
        if (LocationPermissions.hasLocationPermission(this)) {
            return PermissionRequest.PermissionRequestReason.DEVICE_SETTINGS;
        }
        if(ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            return PermissionRequest.PermissionRequestReason.PERMISSION_REQUEST;
        }
        return PermissionRequest.PermissionRequestReason.APP_SETTINGS;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Create the presenter
        searchPresenter = new AddressGeocoder(this, ManualLocationActivity.this);

        // With permission held and location enabled, the activity finishes at once with the
        // permission-granted result; finish does not return early, so the lookups below still
        // start.
        if(LocationPermissions.hasLocationPermission(this)) {
            LocationPermissions.startLocationUpdates(this);
            if (PeldarexApplication.getLocationProvider().isLocationEnabled()) {
                finishAfterPermissionGranted();
            }
        } else {
            getLocationPermissionAction();
        }

        // Picks the starting point in order. First comes the app's search location when both
        // coordinates are nonzero, then the saved default location, then the country from the
        // stored country code. Example: a stored search location of (52.5, 13.4) is reverse
        // geocoded directly as accurate.
        if(PeldarexApplication.hasSearchLocation() && PeldarexApplication.getSearchLocation().latitude != 0
                && PeldarexApplication.getSearchLocation().longitude != 0) {
            searchPresenter.reverseGeocode(new LatLng(PeldarexApplication.getSearchLocation().latitude,
                    PeldarexApplication.getSearchLocation().longitude), true);
        } else if (PeldarexApplication.getSettings().getString("default_loc_lat", null) != null) {
            // Both default coordinates are stored as strings, and only the latitude key is
            // checked. This path therefore expects default_loc_lang whenever default_loc_lat
            // exists, since parseDouble throws on null or non-numeric text.
            Double latitude = Double.parseDouble(PeldarexApplication.getSettings().getString("default_loc_lat", null));
            Double longitude = Double.parseDouble(PeldarexApplication.getSettings().getString("default_loc_lang", null));
            ShpSearchAddress searchAddress = new ShpSearchAddress(new LatLng(latitude, longitude));
            initGeocoder(searchAddress, true);
        } else {
            String countryCode = PeldarexApplication.getSettings().getString("country_code", "");
            // A country code such as "DE" yields its display name in the device language, e.g.
            // "Germany" in English. An empty code yields an empty name, which skips geocoding
            // entirely.
            String locale = new Locale("", countryCode).getDisplayCountry();
            if (!TextUtils.isEmpty(locale)) {
                // A null result from geocodeCountry is handled by the fallbacks in initGeocoder.
                ShpSearchAddress searchAddress = searchPresenter.geocodeCountry(locale);
                initGeocoder(searchAddress, true);

            }
        }
        // Cleared on every start so that only a confirmation during this visit suppresses the
        // cancel event.
        locationSelected = false;
        Analytics.event("manual_location_viewed").send();
        PeldarexApplication.getTracker().trackScreen("/manual_location/");
        PeldarexApplication.getPageTracker().trackPage("Service/Rubrikenmaerkte/Sonstiges", "/manual_location/");

        // Paired with eventBus.b(this) in onStop.
        eventBus.a(this);
    }

    /**
     * Resolves a starting position and reverse geocodes it. It tries the given address first, then
     * the intent's address, then the last known location, which is marked not accurate. A position
     * near (0,0) is swapped for the geocoded country, which is treated as accurate.
     */
    private void initGeocoder(ShpSearchAddress shpSearchAddress, boolean shouldLookUp) {

        AppLog.debug("initAddressGeocoder ");
        geocoding = true;

        // check if search address was transmitted
        LatLng searchLatLng;
        boolean searchAddressAccurate;
        if (shpSearchAddress != null) {
            searchLatLng = shpSearchAddress.getLatLng();
            searchAddressAccurate = shpSearchAddress.accurate;
        } else {
            // fall back to the address from the intent, then to the current location
            if (initialSearchAddress != null) {
                searchLatLng = initialSearchAddress.getLatLng();
                searchAddressAccurate = initialSearchAddress.accurate;
            } else {
                searchLatLng = getCurrentLatLng();
                searchAddressAccurate = false;
            }
        }

        // if the position is (0,0) we decide by the used country
        if ((int) searchLatLng.latitude == 0 && (int)searchLatLng.longitude == 0) {
            TelephonyManager teleMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            // Uses the country of the registered network; when that is empty, the country of the
            // settings locale is used.
            String simCountryIso = teleMgr.getNetworkCountryIso();
            if (TextUtils.isEmpty(simCountryIso)) {
                simCountryIso = PeldarexApplication.getSettings().getLocale().getCountry();
            }
            // if for some reason we chose 0,0 because the address was empty, we still try to find a locale for the country code
            initialSearchAddress = searchPresenter.geocodeCountry(simCountryIso);
            if (initialSearchAddress != null) {
                searchLatLng = new LatLng(initialSearchAddress.getLatLng().latitude, initialSearchAddress.getLatLng().longitude);
                searchAddressAccurate = true;
            }
        }

        searchPresenter.reverseGeocode(searchLatLng, searchAddressAccurate);
    }

    /**
     * Returns chosenAddress under shp.chosen.location.address with result code 2848 and finishes.
     * It is reached from the toolbar check button and from the map view's selection callback.
     * Setting locationSelected first keeps onStop from sending a cancel event.
     */
    protected final void confirmLocation() {
        try {
            PeldarexApplication.getTracker().trackEvent("ManualLocation", "Location Picker Location Selected", null, null);
        } catch (Exception e) {
            logger.logException(e);
        }
        Analytics.event("manual_location_set").send();
        locationSelected = true;
        Intent resultIntent = new Intent();
        resultIntent.putExtra("shp.chosen.location.address", chosenAddress);
        setResult(CHECK_BUTTON_RESULTCODE, resultIntent);
        finish();
    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.location_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        FrameLayout shpSearchLocationCheckButton = (FrameLayout) findViewById(R.id.shp_search_location_checkbutton);
        shpSearchLocationCheckButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmLocation();
            }
        });
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.enter_your_location);
        }
        // Vertically centres every ImageButton child of the toolbar; the cast expects their layout
        // params to be Toolbar.LayoutParams.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                Toolbar.LayoutParams layoutParams = (Toolbar.LayoutParams) toolbar.getChildAt(i).getLayoutParams();
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
            }

        }

    }

    /**
     * A tapped point becomes an accurate selection and is reverse geocoded. The drop-down, focus
     * and keyboard are cleared so the map stays unobstructed, and a tracking failure is only
     * logged.
     */
    @Override
    public void onMapClick(LatLng ll) {
            try {
                PeldarexApplication.getTracker().trackEvent("ManualLocation", "Location Picker Map Tapped", null, null);
            } catch (Exception ex) {
                AppLog.error("Error when sending GA event");
            }
            selectedAddress = new ShpSearchAddress(ll);
            selectedAddress.accurate = true;
            autoCompleteTextView.dismissDropDown();

            autoCompleteTextView.clearFocus();
            KeyboardUtils.hideSoftInput(this);

            searchPresenter.reverseGeocode(ll, true);
            KeyboardUtils.hideKeyboard(ManualLocationActivity.this, autoCompleteTextView.getWindowToken());

    }

    @Override
    protected void onStop() {
        super.onStop();

        KeyboardUtils.hideKeyboard(ManualLocationActivity.this, autoCompleteTextView.getWindowToken());

        // The cancel event is sent unless confirmLocation ran since the last onStart.
        if (!locationSelected) {
            try {
                PeldarexApplication.getTracker().trackEvent("ManualLocation", "Location Picker Cancel", null, null);
            } catch (Exception e) {
                logger.logException(e);
            }
        }

        eventBus.b(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a non-null selection is saved, so a restart without one leaves selectedAddress null
        // in onCreate.
        if (selectedAddress != null) {
            outState.putParcelable(KEY_POSITION, selectedAddress);
        }
        searchTerm = autoCompleteTextView.getText().toString();
        outState.putString(INSTANCE_SEARCH_TERM, searchTerm);
    }

    /**
     * Uses the last known location as a non-accurate selection, or shows a toast when no location
     * is available. Returning false lets the map also apply its default button behaviour.
     */
    @Override
    public boolean onMyLocationButtonClick() {
        AppLog.debug("onMyLocationButtonClick ");
        LatLng ll = getCurrentLatLng();
        // Unlike the truncated check in initGeocoder, this rejects any exact zero. A point lying
        // exactly on the equator or the prime meridian is therefore also rejected.
        if (ll.latitude != 0 && ll.longitude != 0) {
            selectedAddress = new ShpSearchAddress(ll);
            selectedAddress.accurate = false;
            searchPresenter.reverseGeocode(ll, false);
        } else {
            Toast.makeText(this, this.getString(R.string.please_turn_on_location_services), Toast.LENGTH_LONG).show();
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Debounces the search. Each change cancels the pending run, and text of at least two
     * characters schedules a new run 500 ms later. Example: typing "Ber" quickly posts a run after
     * "Be", then cancels it and posts another after "Ber", so only one search is sent. Shortening
     * the text to one character cancels without rescheduling.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (searchRunnable != null) {
            handler.removeCallbacks(searchRunnable);
        }
        if (s.length() >= 2) {
            searchRunnable = new Runnable() {
                @Override
                public void run() {
                    final String theSearchTerm = autoCompleteTextView.getText().toString();
                    searchTerm = theSearchTerm;
                    // Re-reads the text when the run fires and sends the map camera target's
                    // coordinates with it, so no search is sent before the map is ready.
                    if (searchTerm.length() >= 2 && mapView != null) {

                        CameraPosition camPos = mapView.map.getCameraPosition();
                        placesService.search(autoCompleteTextView.getText().toString(), camPos.target.latitude, camPos.target.longitude);
                    }
                }
            };
            handler.postDelayed(searchRunnable, SEARCH_WAITING_INTERVAL);
        }
    }

    /**
     * A null suggestion list is shown as empty, which replaces the previous items without opening
     * the drop-down.
     */
    @h
    public void onAutoCompleteSuggestionsEvent(AutoCompleteSuggestionsEvent event) {
        showSuggestions(event.suggestions == null ? new ArrayList<PlaceSuggestion>() : event.suggestions);
    }

    /**
     * Builds a two-line adapter that shows each suggestion's mainText and secondaryText. It is
     * installed via runOnUiThread, which runs the work immediately on the UI thread and posts it
     * from any other thread. Failures while installing are logged, not thrown.
     */
    private void showSuggestions(final ArrayList<PlaceSuggestion> items) {
        final ArrayAdapter<PlaceSuggestion> adapter = new ArrayAdapter<PlaceSuggestion>(this, android.R.layout.simple_list_item_2, android.R.id.text1, items) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView text1 = (TextView) view.findViewById(android.R.id.text1);
                TextView text2 = (TextView) view.findViewById(android.R.id.text2);
                PlaceSuggestion suggestion = getItem(position);
                text1.setText(suggestion.mainText);
                text2.setText(suggestion.secondaryText);
                return view;
            }
        };

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {

                    autoCompleteTextView.setAdapter(null);
                    autoCompleteTextView.setAdapter(adapter);
                    if (items.size() > 0) {
                        autoCompleteTextView.showDropDown();
                    }

                } catch (Exception e) {
                    logger.logException(e);
                }
            }
        });
    }

    @Override
    public final void onAddressesLoaded(List<ShpSearchAddress> addresses) {

    }

    /**
     * Sets chosenAddress to the first geocoded address, or to a bare address at latLng when none
     * came back, and copies isSuggestion into its accurate flag. The map shows the result only
     * once mapView exists, and all of this runs on the UI thread.
     */
    @Override
    public final void onAddressResolved(final LatLng latLng, final List<ShpSearchAddress> addresses, final boolean isSuggestion) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // if that point is not searchable, we use the original latlng
                if (addresses.size() == 0) {
                    // set as selected location the latLng
                    chosenAddress = new ShpSearchAddress(latLng);
                } else {
                    chosenAddress = addresses.get(0);
                }
                chosenAddress.accurate = isSuggestion;
                if (mapView != null) {
                    mapView.showLocation(chosenAddress.getLatLng(), chosenAddress.title, chosenAddress.subtitle, geocoding);
                }
            }
        });
    }

    /**
     * Only requests place details; chosenAddress changes later, when the details arrive in
     * onAddressForSuggestionEvent.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppLog.debug("onItemClick " + position);
        PlaceSuggestion item = (PlaceSuggestion) parent.getItemAtPosition(position);
        placesService.fetchDetails(item);
    }

    /**
     * Turns place details into an accurate address at the detail coordinates and makes it both the
     * chosen and the selected address. The map shows it titled with the description, and any
     * debounced search still pending is cancelled.
     */
    @h
    public void onAddressForSuggestionEvent(AddressForSuggestionEvent event) {
        PlaceDetails details = event.details;
        // The Address only carries the coordinates into ShpSearchAddress; its locale is the device
        // default.
        Address address = new Address(Locale.getDefault());
        address.setLatitude(details.latitude);
        address.setLongitude(details.longitude);
        chosenAddress = new ShpSearchAddress(address, details.getDescription());
        chosenAddress.accurate = true;
        selectedAddress = chosenAddress;
        if (mapView != null) {
            mapView.showLocation(chosenAddress.getLatLng(), details.getDescription(), "", false);
        }
        autoCompleteTextView.dismissDropDown();
        if (searchRunnable != null) {
            handler.removeCallbacks(searchRunnable);
        }
        KeyboardUtils.hideKeyboard(ManualLocationActivity.this, autoCompleteTextView.getWindowToken());

        try {
            PeldarexApplication.getTracker().trackEvent("ManualLocation", "Location Picker Term Entered", autoCompleteTextView.getText().toString(), null);
        } catch (Exception e) {
            logger.logException(e);
        }
    }

    @h
    public void onLoadingAddressFailed(LoadingAddressFailedEvent event) {
        Toast.makeText(this, R.string.please_try_again, Toast.LENGTH_SHORT).show();
    }

    /**
     * Treats the keyboard action as picking the first suggestion in the current adapter; with no
     * adapter, nothing happens. On an empty adapter getItem(0) throws, and the catch logs it.
     * Returning false leaves the default handling of the action in place.
     */
    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        try {
                if (autoCompleteTextView != null && autoCompleteTextView.getAdapter() != null) {
                    ArrayAdapter<PlaceSuggestion> adapter = (ArrayAdapter<PlaceSuggestion>) autoCompleteTextView.getAdapter();
                    PlaceSuggestion suggestion = adapter.getItem(0);
                    if (suggestion != null) {
                        // The coordinates come back later in onAddressForSuggestionEvent.
                        placesService.fetchDetails(suggestion);
                        autoCompleteTextView.dismissDropDown();
                        if (searchRunnable != null) {
                            handler.removeCallbacks(searchRunnable);
                        }

                        KeyboardUtils.hideKeyboard(ManualLocationActivity.this, autoCompleteTextView.getWindowToken());
                    }
                }

        } catch (Exception e) {
            logger.logException(e);
        }
        return false;
    }

    @Override
    public final void onRetry() {

    }

    @Override
    public final void onDismiss() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LocationPermissions.onRequestPermissionsResult(permissions, grantResults, this);

        // When request code 2 grants its first permission and location services are on, the
        // activity finishes with the permission-granted result.
        if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if(PeldarexApplication.getLocationProvider().isLocationEnabled()) {
                    finishAfterPermissionGranted();
                }
            }
        }
    }

    /**
     * Refreshes the app's location and finishes with result code 42 and no data, which the caller
     * must tell apart from the 2848 confirmation.
     */
    private void finishAfterPermissionGranted() {
        PeldarexApplication.refreshLocation();
        setResult(RESULT_PERMISSION_LOCATION_GRANTED);
        finish();
    }

    /**
     * Bound to the allow-location container through ManualLocationActivity$$ViewBinder. For
     * APP_SETTINGS it shows a PermissionCard dialog; otherwise it shows a permission request
     * carrying the current reason.
     */
    @OnClick
    void onAllowLocationClick() {
        Analytics.event("allow_location_click")
            .put("source", "manual_location")
            .put("context", source)
            .send();
        if (getLocationPermissionAction() == PermissionRequest.PermissionRequestReason.APP_SETTINGS) {
            PermissionCard.create(
                PermissionKind.REQUEST_LOCATION,
                getString(R.string.location_permission),
                getString(R.string.location_permission_app_settings),
                R.drawable.icon_permission_location,
                true)
                .show(getFragmentManager(), "locationAppSettingsDialog");
        } else {
            PermissionRequest request = PermissionRequest.create(this);
            request.reason = getLocationPermissionAction();
            request.show();
        }
    }

    /**
     * Called back from the PermissionCard. It shows a permission request with a reason computed at
     * this moment, which can differ from the one that opened the card.
     */
    @Override
    public final void onPermissionGranted(PermissionKind permissionKind) {
        PermissionRequest request = PermissionRequest.create(this);
        request.reason = getLocationPermissionAction();
        request.show();
    }

    @Override
    public final void onPermissionDenied(PermissionKind permissionKind) {

    }
    /**
     * Result code used when finishing because location permission is held and location services
     * are on.
     */
    private static final int RESULT_PERMISSION_LOCATION_GRANTED = 42;

}
