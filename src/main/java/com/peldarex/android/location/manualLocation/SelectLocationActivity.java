/*
 * Lets the user pick a location on a Google map, by tapping it, by the my-location button or by
 * typing into an autocomplete field backed by a places API, and returns the chosen
 * ShpSearchAddress to the caller as an activity result. selectedAddress is the shared state:
 * intent extras, saved state, map taps, geocoding results and place details all overwrite it, and
 * selectLocation sends whatever it holds last. Typed text is delayed through a Handler and sent to
 * PlacesApi with the map's camera center, and suggestions and place details come back as events
 * handled by the annotated methods below. Coordinates become labelled addresses through
 * AddressGeocoder, created in onStart, whose results arrive in showAddressResults.
 */
package com.peldarex.android.location.manualLocation;

import permissions.PermissionHelper;

import android.app.Activity;
import android.content.Intent;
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
import com.b.a.h_2;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.peldarex.android.R;
import com.peldarex.android.PeldarexApplication;
import com.peldarex.android.location.map.MapCameraListener;
import com.peldarex.android.network.placesapi.PlaceDetails;
import com.peldarex.android.network.placesapi.PlaceSuggestion;
import com.peldarex.android.network.placesapi.PlacesApi;
import com.peldarex.android.network.placesapi.PlacesApiClient;
import com.peldarex.android.network.placesapi.events.AddressForSuggestionEvent;
import com.peldarex.android.network.placesapi.events.AutoCompleteSuggestionsEvent;
import com.peldarex.android.mellevan.events.LoadingAddressFailedEvent;
import com.peldarex.android.shubi.ShubiEvent;
import com.peldarex.android.ui.PermissionCard;
import com.peldarex.android.ui.ShpBasicActivity;
import com.peldarex.android.ui.host.ActivityHost;
import com.peldarex.android.ui.search.location.dataset.ShpSearchAddress;
import com.peldarex.android.ui.search.location.geocoding.AddressGeocoder;
import com.peldarex.android.ui.search.location.geocoding.LocationSearchCallback;
import com.peldarex.android.ui.search.location.views.LocationMapView;
import com.peldarex.android.ui.search.location.views.ShpClearableAutoCompleteTextView;
import com.peldarex.android.utils.AppUtils;
import com.peldarex.android.utils.LocationErrorButtons;
import com.peldarex.android.utils.PermissionRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SelectLocationActivity extends ShpBasicActivity implements TextWatcher, AdapterView.OnItemClickListener, TextView.OnEditorActionListener, GoogleMap.OnMapClickListener, GoogleMap.OnMyLocationButtonClickListener, PermissionCard.PermissionCallback, LocationSearchCallback {
    /**
     * Recreated on every onStart; onMapReady and geocodeAddress call it, so both depend on onStart
     * having run before them.
     */
    protected AddressGeocoder geocoder;
    /**
     * Null until onMapReady builds it, which is why every later use checks for null first.
     */
    protected LocationMapView mapController;
    ShpClearableAutoCompleteTextView autoCompleteTextView;
    ShpSearchAddress selectedAddress;
    /**
     * The pending delayed search, kept so a newer keystroke, a chosen suggestion or the Enter key
     * can cancel it before it fires.
     */
    private Runnable searchRunnable;
    private String searchTerm;
    /**
     * Read from the intent and used only as the context parameter of the allow-location tracking
     * event.
     */
    private String locationSource;
    private Handler handler = new Handler();
    /**
     * Set only by selectLocation; onStop tracks a cancel whenever it is still false.
     */
    private boolean locationSelected = false;
    /**
     * Set by geocodeAddress and passed as the last showLocation argument once reverse-geocoding
     * results arrive.
     */
    private boolean geocoding = false;
    /**
     * Switches on the manual-location path: permission handling, start position and early finish
     * in onStart, a hidden my-location button and a different title.
     */
    boolean isManualLocation = false;
    private b_2 eventBus = new b_2();
    /**
     * The client is built on this same eventBus, which is what links its searches and detail
     * fetches to the event handlers in this class.
     */
    private PlacesApi placesApi = new PlacesApiClient(this.eventBus);

    /**
     * The point (0,0) stands for an unknown position: it is returned when there is no last
     * location, and callers test for zero to decide on a fallback.
     */
    public static LatLng getCurrentLatLng() {
        LatLng currentLatLng = new LatLng(0.0, 0.0);
        Location lastLocation = PeldarexApplication.getLocationHelper().getLastLocation();
        if (lastLocation != null) {
            currentLatLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
        }
        return currentLatLng;
    }

    @Override
    protected final boolean hasNavigationDrawer() {
        return false;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Intent extras set the starting state first, then saved instance state, when present,
        // replaces selectedAddress and searchTerm on recreation.
        super.onCreate(bundle);
        setContentView(R.layout.shp_manual_location_activity);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            this.selectedAddress = (ShpSearchAddress) getIntent().getParcelableExtra("EXTRA_SELECTED_ADDRESS");
            this.locationSource = getIntent().getStringExtra("manual.location.source");
            this.isManualLocation = getIntent().getBooleanExtra("is_manual_location", false);
        }
        if (bundle != null) {
            this.selectedAddress = (ShpSearchAddress) bundle.getParcelable("search.position");
            this.searchTerm = bundle.getString("instance_search_term");
            if (!(this.searchTerm == null || this.autoCompleteTextView == null)) {
                this.autoCompleteTextView.setText(this.searchTerm);
            }
        }
        // Outside manual mode the allow-location prompt is removed from the layout; 8 is
        // View.GONE.
        if (!this.isManualLocation) {
            View allowLocationContainer = findViewById(R.id.allow_location_container);
            if (allowLocationContainer != null) {
                allowLocationContainer.setVisibility(8);
            }
        }
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.location_mapview_fragment)).getMapAsync(new OnMapReadyCallback() {
            @Override // com.google.android.gms.maps.OnMapReadyCallback
            public final void onMapReady(GoogleMap googleMap) {
                if (googleMap != null) {
                    // The my-location layer is enabled only with permission, since the Maps SDK
                    // throws a SecurityException when it is enabled without location permission.
                    if (PermissionHelper.hasLocationPermission(SelectLocationActivity.this)) {
                        googleMap.setMyLocationEnabled(true);
                    }
                    googleMap.setOnMyLocationButtonClickListener(SelectLocationActivity.this);
                    googleMap.setOnMapClickListener(SelectLocationActivity.this);
                    if (SelectLocationActivity.this.isManualLocation) {
                        // In manual mode the built-in my-location button is hidden, leaving the
                        // allow-location prompt as the way to use device location.
                        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
                    }
                    // Confirming the location through the map's camera listener ends the screen
                    // exactly as the toolbar check button does.
                    SelectLocationActivity.this.mapController = new LocationMapView(SelectLocationActivity.this, googleMap, new MapCameraListener() {
                        @Override // com.peldarex.android.location.map.MapCameraListener
                        public final void onLocationConfirmed() {
                            SelectLocationActivity.this.selectLocation();
                        }
                    });
                    // A known address is shown directly; otherwise the current position, possibly
                    // (0,0), is reverse geocoded and the result comes back through
                    // showAddressResults.
                    if (SelectLocationActivity.this.selectedAddress != null) {
                        SelectLocationActivity.this.mapController.showLocation(SelectLocationActivity.this.selectedAddress.getLatLng(), SelectLocationActivity.this.selectedAddress.label, SelectLocationActivity.this.selectedAddress.detail, true);
                    } else {
                        SelectLocationActivity.this.geocoder.reverseGeocode(SelectLocationActivity.getCurrentLatLng(), false);
                    }
                }
            }
        });
        this.autoCompleteTextView = (ShpClearableAutoCompleteTextView) findViewById(R.id.location_autocomplete_textview);
        this.autoCompleteTextView.addTextChangedListener(this);
        this.autoCompleteTextView.setOnItemClickListener(this);
        this.autoCompleteTextView.setOnEditorActionListener(this);
        this.autoCompleteTextView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override // android.view.View.OnFocusChangeListener
            public final void onFocusChange(View view, boolean hasFocus) {
                // Losing focus tracks the typed term; failures, including a missing tracking
                // extra, are only logged.
                if (!hasFocus) {
                    try {
                        PeldarexApplication.getTracker().trackEvent(SelectLocationActivity.this.getGaTrackingEventName(), "Location Picker Term Entered", SelectLocationActivity.this.autoCompleteTextView.getText().toString(), null);
                    } catch (Exception e) {
                        SelectLocationActivity.this.logger.logException(e);
                    }
                }
            }
        });
        // An empty adapter is installed up front so the field always has one, which onEditorAction
        // relies on.
        showSuggestions(new ArrayList());
        setupToolbar();
        // Starts with the keyboard hidden so the map stays in view.
        AppUtils.hideKeyboard(this, this.autoCompleteTextView.getWindowToken());
    }

    /**
     * Maps the permission situation onto the action the error buttons offer: device settings when
     * permission is held, a new request when Android allows showing a rationale, and app settings
     * otherwise. shouldShowRequestPermissionRationale returns false both before the first request
     * and after a permanent denial, so both cases yield APP_SETTINGS.
     */
    private LocationErrorButtons.ButtonAction getLocationPermissionState() {
        if (PermissionHelper.hasLocationPermission(this)) {
            return LocationErrorButtons.ButtonAction.DEVICE_SETTINGS;
        }
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.ACCESS_COARSE_LOCATION")) {
            return LocationErrorButtons.ButtonAction.PERMISSION_REQUEST;
        }
        return LocationErrorButtons.ButtonAction.APP_SETTINGS;
    }

    @Override
    protected void onStop() {
        super.onStop();
        AppUtils.hideKeyboard(this, this.autoCompleteTextView.getWindowToken());
        if (!this.locationSelected) {
            try {
                PeldarexApplication.getTracker().trackEvent(getGaTrackingEventName(), "Location Picker Cancel", null, null);
            } catch (Exception e) {
                this.logger.logException(e);
            }
        }
        this.eventBus.b(this);
    }

    /**
     * The adapter is built on the caller's thread but installed through runOnUiThread, which runs
     * at once on the UI thread and posts otherwise, so event handlers may call this from any
     * thread.
     */
    private void showSuggestions(final ArrayList<PlaceSuggestion> arrayList) {
        final ArrayAdapter<PlaceSuggestion> adapter = new ArrayAdapter<PlaceSuggestion>(this, android.R.layout.simple_list_item_2, android.R.id.text1, arrayList) {
            @Override
            @NonNull
            public final View getView(int i, View view, @NonNull ViewGroup viewGroup) {
                View view2 = super.getView(i, view, viewGroup);
                TextView textView = (TextView) view2.findViewById(android.R.id.text1);
                TextView textView2 = (TextView) view2.findViewById(android.R.id.text2);
                PlaceSuggestion item = getItem(i);
                textView.setText(item.primaryText);
                textView2.setText(item.secondaryText);
                return view2;
            }
        };
        final SelectLocationActivity selectLocationActivity = this;
        runOnUiThread(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                try {
                    // The old adapter is dropped before the new one goes in, so an empty list
                    // clears earlier suggestions even though no dropdown opens.
                    selectLocationActivity.autoCompleteTextView.setAdapter(null);
                    selectLocationActivity.autoCompleteTextView.setAdapter(adapter);
                    if (arrayList.size() > 0) {
                        selectLocationActivity.autoCompleteTextView.showDropDown();
                    }
                } catch (Exception e) {
                    selectLocationActivity.logger.logException(e);
                }
            }
        });
    }

    /**
     * Picks the point to reverse geocode in this order: the given address, then selectedAddress,
     * then the device's last location, carrying over isCurrent from whichever address was used.
     */
    private void geocodeAddress(ShpSearchAddress shpSearchAddress, boolean flag) {
        this.logger.debug("initAddressGeocoder ");
        this.geocoding = true;
        LatLng latLng;
        boolean isCurrent = false;
        if (shpSearchAddress == null) {
            if (this.selectedAddress != null) {
                latLng = this.selectedAddress.getLatLng();
                isCurrent = this.selectedAddress.isCurrent;
            } else {
                latLng = getCurrentLatLng();
            }
        } else {
            latLng = shpSearchAddress.getLatLng();
            isCurrent = shpSearchAddress.isCurrent;
        }
        // No usable position: fall back to the country of the mobile network or the app locale
        if (((int) latLng.latitude) == 0 && ((int) latLng.longitude) == 0) {
            String networkCountryIso = ((TelephonyManager) getSystemService("phone")).getNetworkCountryIso();
            if (networkCountryIso == null) {
                networkCountryIso = PeldarexApplication.getPreferences().getLocale().getCountry();
            }
            // The found address replaces selectedAddress; when nothing is found latLng keeps its
            // near-zero value and is still reverse geocoded below.
            this.selectedAddress = this.geocoder.findAddress(networkCountryIso);
            if (this.selectedAddress != null) {
                latLng = new LatLng(this.selectedAddress.getLatLng().latitude, this.selectedAddress.getLatLng().longitude);
                isCurrent = true;
            }
        }
        // The result arrives asynchronously in showAddressResults, which replaces selectedAddress
        // again.
        this.geocoder.reverseGeocode(latLng, isCurrent);
    }

    /**
     * Ends the screen with result code 2848 and the current selectedAddress under the extra read
     * by the caller; locationSelected is set first so onStop does not also track a cancel.
     */
    protected final void selectLocation() {
        try {
            PeldarexApplication.getTracker().trackEvent(getGaTrackingEventName(), "Location Picker Location Selected", null, null);
        } catch (Exception e) {
            this.logger.logException(e);
        }
        if (this.isManualLocation) {
            ShubiEvent.create("manual_location_set").send();
        }
        this.locationSelected = true;
        Intent intent = new Intent();
        intent.putExtra("shp.chosen.location.address", this.selectedAddress);
        setResult(2848, intent);
        finish();
    }

    /**
     * The check button in the toolbar is the manual way to confirm, and the title depends on
     * whether the screen runs in manual mode.
     */
    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.location_toolbar);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        ((FrameLayout) findViewById(R.id.shp_search_location_checkbutton)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                SelectLocationActivity.this.selectLocation();
            }
        });
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setTitle(this.isManualLocation ? R.string.enter_your_location : R.string.Choose_location);
        }
        // Center the toolbar's image buttons vertically
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                ((Toolbar.LayoutParams) toolbar.getChildAt(i).getLayoutParams()).gravity = 16;
            }
        }
    }

    @Override // com.google.android.gms.maps.GoogleMap.OnMapClickListener
    public void onMapClick(LatLng latLng) {
        try {
            PeldarexApplication.getTracker().trackEvent(getGaTrackingEventName(), "Location Picker Map Tapped", null, null);
        } catch (Exception e) {
            this.logger.error("Error when sending GA event");
        }
        this.selectedAddress = new ShpSearchAddress(latLng);
        this.selectedAddress.isCurrent = true;
        this.autoCompleteTextView.dismissDropDown();
        this.autoCompleteTextView.clearFocus();
        AppUtils.hideKeyboard(this);
        this.geocoder.reverseGeocode(latLng, true);
        AppUtils.hideKeyboard(this, this.autoCompleteTextView.getWindowToken());
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        if (this.selectedAddress != null) {
            bundle.putParcelable("search.position", this.selectedAddress);
        }
        this.searchTerm = this.autoCompleteTextView.getText().toString();
        bundle.putString("instance_search_term", this.searchTerm);
    }

    @Override // com.google.android.gms.maps.GoogleMap.OnMyLocationButtonClickListener
    public boolean onMyLocationButtonClick() {
        this.logger.debug("onMyLocationButtonClick ");
        LatLng currentLatLng = getCurrentLatLng();
        if (currentLatLng.latitude == 0.0d || currentLatLng.longitude == 0.0d) {
            Toast.makeText(this, getString(R.string.please_turn_on_location_services), 1).show();
        } else {
            this.selectedAddress = new ShpSearchAddress(currentLatLng);
            this.selectedAddress.isCurrent = false;
        }
        return false;
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        if (this.searchRunnable != null) {
            this.handler.removeCallbacks(this.searchRunnable);
        }
        // Text shorter than two characters still cancels the pending search but leaves the current
        // suggestions in place.
        if (editable.length() >= 2) {
            final SelectLocationActivity selectLocationActivity = this;
            this.searchRunnable = new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    // The text is read again when the runnable fires, so the search uses what is
                    // typed at that moment, not at scheduling time.
                    String text = selectLocationActivity.autoCompleteTextView.getText().toString();
                    selectLocationActivity.searchTerm = text;
                    if (text.length() >= 2 && selectLocationActivity.mapController != null) {
                        // The map's current camera center is sent along with the query, which
                        // requires the map controller to exist.
                        LatLng latLng = selectLocationActivity.mapController.map.getCameraPosition().target;
                        selectLocationActivity.placesApi.searchSuggestions(selectLocationActivity.autoCompleteTextView.getText().toString(), latLng.latitude, latLng.longitude);
                    }
                }
            };
            this.handler.postDelayed(this.searchRunnable, 500);
        }
    }

    @h_2
    public void onAutoCompleteSuggestionsEvent(AutoCompleteSuggestionsEvent autoCompleteSuggestionsEvent) {
        showSuggestions(autoCompleteSuggestionsEvent.suggestions == null ? new ArrayList<PlaceSuggestion>() : autoCompleteSuggestionsEvent.suggestions);
    }

    @Override // com.peldarex.android.ui.search.location.geocoding.LocationSearchCallback
    public final void showAddressResults(final LatLng latLng, final List<ShpSearchAddress> list, final boolean isCurrent) {
        final SelectLocationActivity selectLocationActivity = this;
        runOnUiThread(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                if (list.size() == 0) {
                    selectLocationActivity.selectedAddress = new ShpSearchAddress(latLng);
                } else {
                    selectLocationActivity.selectedAddress = (ShpSearchAddress) list.get(0);
                }
                selectLocationActivity.selectedAddress.isCurrent = isCurrent;
                if (selectLocationActivity.mapController != null) {
                    selectLocationActivity.mapController.showLocation(selectLocationActivity.selectedAddress.getLatLng(), selectLocationActivity.selectedAddress.label, selectLocationActivity.selectedAddress.detail, selectLocationActivity.geocoding);
                }
            }
        });
    }

    @Override // com.peldarex.android.ui.search.location.geocoding.LocationSearchCallback
    public final void onSearchCleared() {
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        this.logger.debug("onItemClick " + i);
        this.placesApi.fetchDetails((PlaceSuggestion) adapterView.getItemAtPosition(i));
    }

    @h_2
    public void onAddressForSuggestionEvent(AddressForSuggestionEvent addressForSuggestionEvent) {
        PlaceDetails placeDetails = addressForSuggestionEvent.placeDetails;
        Address address = new Address(Locale.getDefault());
        address.setLatitude(placeDetails.latitude);
        address.setLongitude(placeDetails.longitude);
        this.selectedAddress = new ShpSearchAddress(address, placeDetails.getLabel());
        this.selectedAddress.isCurrent = true;
        if (this.mapController != null) {
            this.mapController.showLocation(this.selectedAddress.getLatLng(), placeDetails.getLabel(), "", false);
        }
        this.autoCompleteTextView.dismissDropDown();
        // A search still queued from earlier typing would call showSuggestions and reopen the
        // dropdown after this selection, so it is cancelled here.
        if (this.searchRunnable != null) {
            this.handler.removeCallbacks(this.searchRunnable);
        }
        AppUtils.hideKeyboard(this, this.autoCompleteTextView.getWindowToken());
        try {
            PeldarexApplication.getTracker().trackEvent(getGaTrackingEventName(), "Location Picker Term Entered", this.autoCompleteTextView.getText().toString(), null);
        } catch (Exception e) {
            this.logger.logException(e);
        }
    }

    @h_2
    public void onLoadingAddressFailed(LoadingAddressFailedEvent loadingAddressFailedEvent) {
        Toast.makeText(this, (int) R.string.please_try_again, 0).show();
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        try {
            if (!(this.autoCompleteTextView == null || this.autoCompleteTextView.getAdapter() == null)) {
                PlaceSuggestion placeSuggestion = (PlaceSuggestion) ((ArrayAdapter) this.autoCompleteTextView.getAdapter()).getItem(0);
                if (placeSuggestion != null) {
                    this.placesApi.fetchDetails(placeSuggestion);
                    this.autoCompleteTextView.dismissDropDown();
                    if (this.searchRunnable != null) {
                        this.handler.removeCallbacks(this.searchRunnable);
                    }
                    AppUtils.hideKeyboard(this, this.autoCompleteTextView.getWindowToken());
                }
            }
        } catch (Exception e) {
            this.logger.logException(e);
        }
        return false;
    }

    @Override // com.peldarex.android.ui.PermissionCard.PermissionCallback
    public final void onOkSelected(PermissionRequest permissionRequest) {
        LocationErrorButtons locationErrorButtons = LocationErrorButtons.create(this);
        locationErrorButtons.buttonAction = getLocationPermissionState();
        locationErrorButtons.show();
    }

    @Override // com.peldarex.android.ui.PermissionCard.PermissionCallback
    public final void onNotNowSelected(PermissionRequest permissionRequest) {
    }

    @Override
    public final void onLocationDialogDismissed() {
    }

    @Override
    public final ActivityHost getHostFragment() {
        return null;
    }

    @Override
    public final Activity getHostActivity() {
        return null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.geocoder = new AddressGeocoder(this, this);
        if (this.isManualLocation) {
            if (PermissionHelper.hasLocationPermission(this)) {
                if (PeldarexApplication.getLocationHelper().isLocationAvailable()) {
                    finishAfterPermission();
                }
            } else {
                getLocationPermissionState();
            }
            // Place details whose latitude or longitude is exactly 0 are treated as absent, e.g.
            // (48.1, 11.5) is shown directly while (0.0, 11.5) falls through to the preferences.
            if (!PeldarexApplication.hasLastPlaceDetails() || PeldarexApplication.getLastPlaceDetails().latitude == 0.0d || PeldarexApplication.getLastPlaceDetails().longitude == 0.0d) {
                if (PeldarexApplication.getPreferences().getString("default_loc_lat", null) != null) {
                    // The stored values are strings, so Double.parseDouble throws
                    // NumberFormatException if they are not numeric.
                    Double latitude = Double.valueOf(Double.parseDouble(PeldarexApplication.getPreferences().getString("default_loc_lat", null)));
                    Double longitude = Double.valueOf(Double.parseDouble(PeldarexApplication.getPreferences().getString("default_loc_lang", null)));
                    LatLng latLng = new LatLng(latitude.doubleValue(), longitude.doubleValue());
                    geocodeAddress(new ShpSearchAddress(latLng), true);
                } else {
                    // A Locale with only a country code gives the country's display name in the
                    // default locale, e.g. "FR" becomes "France" under English; an empty or
                    // missing code gives an empty name and nothing is geocoded.
                    String displayCountry = new Locale("", PeldarexApplication.getPreferences().getString("country_code", "")).getDisplayCountry();
                    if (!TextUtils.isEmpty(displayCountry)) {
                        // If findAddress returns null, geocodeAddress falls back to
                        // selectedAddress or the device's last location.
                        geocodeAddress(this.geocoder.findAddress(displayCountry), true);
                    }
                }
            } else {
                SavedLocation lastPlaceDetails = PeldarexApplication.getLastPlaceDetails();
                LatLng lastLatLng = new LatLng(lastPlaceDetails.latitude, lastPlaceDetails.longitude);
                this.selectedAddress = new ShpSearchAddress(lastLatLng);
                this.selectedAddress.isCurrent = true;
                this.selectedAddress.label = lastPlaceDetails.label;
                this.selectedAddress.detail = lastPlaceDetails.detail;
                // At onStart the map may not be ready yet; selectedAddress is already set, so
                // onMapReady then shows it instead.
                if (this.mapController != null) {
                    this.mapController.showLocation(lastLatLng, lastPlaceDetails.label, lastPlaceDetails.detail, true);
                }
            }
            ShubiEvent.create("manual_location_viewed").send();
            PeldarexApplication.getTracker().trackScreen("/manual_location/");
            PeldarexApplication.getTagManager().trackScreen("Service/Rubrikenmaerkte/Sonstiges", "/manual_location/");
        }
        // Pairs with the eventBus.b call in onStop.
        this.eventBus.a(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.handlePermissionResult(permissions, grantResults, this);
        if (requestCode == 2 && grantResults.length > 0 && grantResults[0] == 0 && PeldarexApplication.getLocationHelper().isLocationAvailable()) {
            finishAfterPermission();
        }
    }

    /**
     * Result 42 carries no address, unlike the 2848 result from selectLocation, which lets the
     * caller tell apart a granted permission from a picked place.
     */
    private void finishAfterPermission() {
        PeldarexApplication.clearLocationRequest();
        setResult(42);
        finish();
    }

    /**
     * Every caller in this class wraps this in try/catch, so a missing extra is logged on each
     * tracking attempt instead of crashing the screen.
     */
    final String getGaTrackingEventName() {
        if (getIntent().hasExtra("extra_ga_tracking_event_name")) {
            return getIntent().getStringExtra("extra_ga_tracking_event_name");
        }
        throw new IllegalArgumentException("If you use this activity you have to pass the extra 'EXTRA_GA_TRACKING_EVENT_NAME'!");
    }

    @OnClick
    void onAllowLocationClick() {
        ShubiEvent.create("allow_location_click").addParameter("source", "manual_location").addParameter("context", this.locationSource).send();
        if (getLocationPermissionState() == LocationErrorButtons.ButtonAction.APP_SETTINGS) {
            PermissionCard.newInstance(PermissionRequest.REQUEST_LOCATION, getString(R.string.location_permission), getString(R.string.location_permission_app_settings), R.drawable.icon_permission_location, true).show(getFragmentManager(), "locationAppSettingsDialog");
        } else {
            LocationErrorButtons locationErrorButtons = LocationErrorButtons.create(this);
            locationErrorButtons.buttonAction = getLocationPermissionState();
            locationErrorButtons.show();
        }
    }
}
