/*
 * Lets the user pick a location in three ways: typing into an autocomplete box, which runs a
 * debounced search for suggestions; tapping the map; or pressing the map's my-location button.
 * Searches and reverse geocodes go through an AddressGeocoder, whose GeocoderListener callbacks
 * refill the suggestion list or set chosenAddress and show it on the map. Picking a suggestion
 * sets chosenAddress directly. The check button and the map view's confirmation both call
 * finishWithSelection, which returns chosenAddress under result code 2848. The starting point is
 * the saved selection, else the intent's address, else the last known device location. Analytics
 * events record entered terms, map taps, selections, and a cancel when the screen stops with
 * nothing chosen.
 */
package com.peldarex.android.ui.search.location;

import permissions.PermissionHelper;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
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

import butterknife.BindView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.peldarex.android.R;
import com.peldarex.android.PeldarexApplication;
import com.peldarex.android.location.listener.LocationCallback;
import com.peldarex.android.ui.ShpBasicActivity;
import com.peldarex.android.ui.host.ActivityHost;
import com.peldarex.android.ui.search.location.geocoding.AddressGeocoder;
import com.peldarex.android.ui.search.location.geocoding.GeocodeCallable;
import com.peldarex.android.ui.search.location.geocoding.GeocoderListener;
import com.peldarex.android.ui.search.location.dataset.AddressSuggestions;
import com.peldarex.android.ui.search.location.dataset.ShpSearchAddress;
import com.peldarex.android.ui.search.location.views.LocationMapView;
import com.peldarex.android.ui.search.location.views.ShpClearableAutoCompleteTextView;
import com.peldarex.android.utils.AppLog;
import com.peldarex.android.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

public class ShpSearchLocationActivity extends ShpBasicActivity implements TextWatcher, AdapterView.OnItemClickListener, TextView.OnEditorActionListener, GoogleMap.OnMapClickListener, GoogleMap.OnMyLocationButtonClickListener, GeocoderListener {

    /**
     * Saved-state keys for selectedAddress and the search box text, read back in onCreate.
     */
    private static final String INSTANCE_SEARCH_POSITION = "search.position";
    private static final String INSTANCE_SEARCH_TERM = "instance_search_term";

    /**
     * Result extra that carries chosenAddress back to the caller.
     */
    public static final String SHP_CHOSEN_LOCATION_ADDRESS = "shp.chosen.location.address";
    /**
     * Despite its name, this extra carries a ShpSearchAddress parcelable, which onCreate reads
     * into initialAddress.
     */
    public static final String SHP_SEARCH_LATLNG = "shp.search.latlng";
    @BindView(R.id.shp_search_location_checkbutton)
    FrameLayout locationSubmitButton;
    /**
     * Stays null until the map finishes loading asynchronously; every use in this class checks it
     * for null first.
     */
    LocationMapView mapController;
    ShpClearableAutoCompleteTextView searchTextView;

    private String searchTerm;

    private AddressGeocoder geocoder;

    /**
     * The pending debounced search. A new edit, a suggestion click or an editor action removes it
     * from handler before it runs.
     */
    private Runnable runnable;
    private Handler handler = new Handler();

    /**
     * The point last picked by map tap, my-location button or suggestion click. It is saved across
     * recreation and becomes the starting position in preference to initialAddress.
     */
    private ShpSearchAddress selectedAddress;

    private ShpSearchAddress initialAddress;

    private AddressSuggestions suggestions;
    /**
     * The address that finishWithSelection returns. It is set by reverse-geocode results,
     * suggestion clicks and editor actions.
     */
    private ShpSearchAddress chosenAddress;

    /**
     * Reset in onStart and set by finishWithSelection; onStop sends a cancel event only while it
     * is still false.
     */
    private boolean locationChosen = false;

    /**
     * Falls back to 0,0 when the provider has no last location. Callers treat zero coordinates as
     * location services being off.
     */
    public static LatLng getCurrentLatLng() {
        double latitude = 0.0d;
        double longitude = 0.0d;
        Location currentLocation = PeldarexApplication.getLocationProvider().getLastLocation();
        if (currentLocation != null) {
            latitude = currentLocation.getLatitude();
            longitude = currentLocation.getLongitude();
        }
        return new LatLng(latitude, longitude);
    }

    @Override
    protected final boolean isHomeEnabled() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shp_search_location_activity);
        if (getIntent() != null) {
            this.initialAddress = (ShpSearchAddress) getIntent().getParcelableExtra(SHP_SEARCH_LATLNG);
        }
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.location_mapview_fragment)).getMapAsync(new OnMapReadyCallback() {
            @Override
            public final void onMapReady(GoogleMap googleMap) {
                // Everything that needs the map is set up only here. Until this callback runs,
                // mapController is null and search and display calls skip the map.
                if (googleMap != null) {
                    // The my-location layer is enabled only when location permission is already
                    // granted; the click listeners are registered either way.
                    if (PermissionHelper.hasLocationPermission(ShpSearchLocationActivity.this)) {
                        googleMap.setMyLocationEnabled(true);
                    }

                    googleMap.setOnMyLocationButtonClickListener(ShpSearchLocationActivity.this);
                    googleMap.setOnMapClickListener(ShpSearchLocationActivity.this);

                    // Confirming inside the map view ends the screen exactly as the check button
                    // does.
                    mapController = new LocationMapView(ShpSearchLocationActivity.this, googleMap, new LocationCallback() {
                        @Override
                        public final void onLocationConfirmed() {
                            finishWithSelection();
                        }
                    });
                }
            }
        });
        searchTextView = (ShpClearableAutoCompleteTextView) findViewById(R.id.location_autocomplete_textview);
        searchTextView.addTextChangedListener(this);
        searchTextView.setOnItemClickListener(this);
        searchTextView.setOnEditorActionListener(this);
        searchTextView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View view, boolean hasFocus) {
                // The entered term is logged when the box loses focus; a tracker failure is logged
                // and does not break focus handling.
                if (!hasFocus) {
                    try {
                        PeldarexApplication.getAnalyticsTracker().sendEvent("Search", "Location Picker Term Entered", searchTextView.getText().toString(), null);
                    } catch (Exception e) {
                        logger.logException(e);
                    }
                }
            }
        });
        // One AddressSuggestions object lives for the whole activity. onSuggestionsReady refills
        // its list in place and rebuilds the adapter over it.
        this.suggestions = new AddressSuggestions();
        initSearchViewAdapter(this.suggestions);

        if (savedInstanceState != null) {
            this.selectedAddress = savedInstanceState.getParcelable(INSTANCE_SEARCH_POSITION);
            this.searchTerm = savedInstanceState.getString(INSTANCE_SEARCH_TERM);
            // Restoring the text fires afterTextChanged, so a restored term of two or more
            // characters schedules a fresh search.
            if (!(this.searchTerm == null || this.searchTextView == null)) {
                this.searchTextView.setText(this.searchTerm);
            }
        }

        // Initialise the address resolver
        ShpSearchAddress addr = this.selectedAddress;
        AppLog.debug("initAddressGeocoder ");
        this.geocoder = new AddressGeocoder(this, this);

        boolean userSelected;
        LatLng latLng;
        // The start point is chosen in order: saved selectedAddress, then the intent's
        // initialAddress, then the device location. For example, a first launch without the extra
        // uses getCurrentLatLng with userSelected false.
        if (addr == null) {
            if (this.initialAddress != null) {
                latLng = this.initialAddress.getLatLng();
                userSelected = this.initialAddress.userSelected;
            } else {
                latLng = getCurrentLatLng();
                userSelected = false;
            }
        } else {
            latLng = addr.getLatLng();
            userSelected = addr.userSelected;
        }

        // The int casts truncate toward zero, so any point within one degree of 0,0 shows the
        // toast. For example, 0.7, -0.3 becomes 0, 0. The reverse geocode below still runs in
        // every case.
        if (((int) latLng.latitude) == 0 && ((int) latLng.longitude) == 0) {
            Toast.makeText(this, getString(R.string.please_turn_on_location_services),
                    Toast.LENGTH_LONG).show();
        }
        this.geocoder.reverseGeocode(latLng, userSelected);

        Toolbar toolbar = (Toolbar) findViewById(R.id.location_toolbar);
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        locationSubmitButton = (FrameLayout) findViewById(R.id.shp_search_location_checkbutton);
        locationSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                finishWithSelection();
            }
        });
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.Choose_location);
        }
        // Center the toolbar's navigation button vertically
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                ((Toolbar.LayoutParams) toolbar.getChildAt(i).getLayoutParams()).gravity = 16;
            }
        }

        // The keyboard is hidden so the map is fully visible when the screen opens, even if the
        // search box took focus.
        KeyboardUtils.hideKeyboard(ShpSearchLocationActivity.this, searchTextView.getWindowToken());

        /**
         * Log a view of this screen
         */
        PeldarexApplication.getAnalyticsTracker().trackScreen("/filters/map/");
        PeldarexApplication.getPageTracker().trackPage(
                "Service/Suchmaschinen/allgemeineSuche", "/filters/map/");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The keyboard is hidden whenever the screen stops, whether or not a location was chosen.
        KeyboardUtils.hideKeyboard(this, this.searchTextView.getWindowToken());
        // Send a cancel event if no location was chosen
        if(!locationChosen) {
            try {
                PeldarexApplication.getAnalyticsTracker().sendEvent("Search", "Location Picker Cancel", null, null);
            } catch (Exception e) {
                logger.logException(e);
            }
        }
    }

    /**
     * The adapter wraps the addresses list of the given suggestions. getView replaces the default
     * text with each item's title and subtitle in the two-line layout.
     */
    private void initSearchViewAdapter(AddressSuggestions suggestions) {
        AppLog.debug("initSearchViewAdapter " + suggestions);
        final ArrayList<ShpSearchAddress> addresses = suggestions.addresses;
        final ArrayAdapter<ShpSearchAddress> adapter = new ArrayAdapter<ShpSearchAddress>(this, android.R.layout.simple_list_item_2, android.R.id.text1, addresses) {
            @Override
            public final View getView(int position, View view, ViewGroup parent) {
                View view1 = super.getView(position, view, parent);
                TextView text1 = (TextView) view1.findViewById(android.R.id.text1);
                TextView text2 = (TextView) view1.findViewById(android.R.id.text2);
                ShpSearchAddress item = addresses.get(position);
                text1.setText(item.title);
                text2.setText(item.subtitle);
                return view1;
            }
        };

        // The old adapter is cleared before the new one is set. The drop-down opens only when
        // there is at least one suggestion, and any failure is logged rather than thrown.
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                try {
                    searchTextView.setAdapter(null);
                    searchTextView.setAdapter(adapter);
                    if (addresses.size() > 0) {
                        searchTextView.showDropDown();
                    }
                } catch (Exception e) {
                    logger.logException(e);
                }
            }
        });
    }

    /**
     * If no address has been resolved or picked yet, chosenAddress is still null and the extra
     * carries null.
     */
    final void finishWithSelection() {
        try {
            PeldarexApplication.getAnalyticsTracker().sendEvent("Search", "Location Picker Location Selected", null, null);
        } catch (Exception e) {
            logger.logException(e);
        }
        locationChosen = true;
        Intent intent = new Intent();
        intent.putExtra(SHP_CHOSEN_LOCATION_ADDRESS, this.chosenAddress);
        // The result code is 2848, not RESULT_OK, so the caller has to compare against this exact
        // value.
        setResult(2848, intent);
        finish();
    }

    @Override
    public void onMapClick(LatLng latLng) {
        try {
            PeldarexApplication.getAnalyticsTracker().sendEvent("Search", "Location Picker Map Tapped", null, null);
        }catch(Exception e){
            AppLog.error("Error when sending GA event");
        }
        // A map tap always counts as user-selected. Clearing the text fires afterTextChanged with
        // length 0, which cancels any pending search and schedules none.
        this.selectedAddress = new ShpSearchAddress(latLng);
        this.selectedAddress.userSelected = true;
        this.searchTextView.dismissDropDown();
        this.searchTextView.clearFocus();
        this.searchTextView.setText("");

        KeyboardUtils.dismissKeyboard(this);

        // The reverse geocode is flagged true, so the address that comes back in onAddressResolved
        // is also marked user-selected.
        this.geocoder.reverseGeocode(latLng, true);
        KeyboardUtils.hideKeyboard(this, searchTextView.getWindowToken());
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // selectedAddress is saved only when set, but the search text is always saved, even when
        // empty.
        if (this.selectedAddress != null) {
            outState.putParcelable(INSTANCE_SEARCH_POSITION, this.selectedAddress);
        }
        this.searchTerm = this.searchTextView.getText().toString();
        outState.putString(INSTANCE_SEARCH_TERM, this.searchTerm);
    }

    @Override
    public boolean onMyLocationButtonClick() {
        AppLog.debug("onMyLocationButtonClick ");
        LatLng latLng = getCurrentLatLng();
        // Unlike the check in onCreate, this rejects a location when either coordinate is exactly
        // 0.0. Such a point only shows the toast and changes no selection.
        if (latLng.latitude == 0.0d || latLng.longitude == 0.0d) {
            Toast.makeText(this, getString(R.string.please_turn_on_location_services), Toast.LENGTH_LONG).show();
        } else {
            this.selectedAddress = new ShpSearchAddress(latLng);
            this.selectedAddress.userSelected = false;
            this.geocoder.reverseGeocode(latLng, false);
        }
        // Returning false lets the map run its default my-location behaviour after this handler.
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Each edit first cancels the pending search. Only text of at least two characters schedules a
     * new one, 500 ms later. For example, typing B, e, r quickly schedules at "Be", then replaces
     * that at "Ber", so one search for "Ber" runs half a second after the last key.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (this.runnable != null) {
            this.handler.removeCallbacks(this.runnable);
        }
        if (s.length() >= 2) {
            // Debounce the search until typing pauses
            this.runnable = new Runnable() {
                @Override
                public final void run() {
                    // The text is read again when the runnable fires, because it may have changed
                    // during the delay. No search runs if the text is now shorter than two
                    // characters or the map is not ready.
                    searchTerm = searchTextView.getText().toString();
                    if (searchTerm.length() >= 2 && mapController != null) {
                        // The corners of the currently visible map region are stored on the
                        // geocoder before the query is submitted.
                        LatLng southwest = mapController.map.getProjection().getVisibleRegion().latLngBounds.southwest;
                        LatLng northeast = mapController.map.getProjection().getVisibleRegion().latLngBounds.northeast;

                        AddressGeocoder addressGeocoder = ShpSearchLocationActivity.this.geocoder;
                        String trim = searchTextView.getText().toString();
                        addressGeocoder.southwest = southwest;
                        addressGeocoder.northeast = northeast;
                        // Any pending task is cancelled via cancelPending, and then a new
                        // GeocodeCallable for the current text replaces pendingTask on the
                        // geocoder's executor.
                        addressGeocoder.cancelPending();
                        addressGeocoder.pendingTask = addressGeocoder.executor.submit(new GeocodeCallable(addressGeocoder, trim));
                    }
                }
            };
            this.handler.postDelayed(this.runnable, 500);
        }
    }

    @Override
    public final void onSuggestionsReady(List<ShpSearchAddress> addresses) {
        AddressSuggestions addressSuggestions = this.suggestions;
        // The shared list is cleared and refilled in place, so the adapter rebuilt next reflects
        // exactly the latest results.
        addressSuggestions.addresses.clear();
        addressSuggestions.addresses.addAll(addresses);
        initSearchViewAdapter(this.suggestions);
    }


    @Override
    public final void onAddressResolved(final LatLng latLng, final List<ShpSearchAddress> addresses, final boolean bandiera) {
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                // With no results, a bare address is built from the queried LatLng; otherwise the
                // first result wins. Either way, userSelected comes from bandiera.
                if (addresses.size() == 0) {
                    chosenAddress = new ShpSearchAddress(latLng);
                } else {
                    chosenAddress = addresses.get(0);
                }
                chosenAddress.userSelected = bandiera;
                if (mapController != null) {
                    mapController.showAddress(chosenAddress.getLatLng(), chosenAddress.title, chosenAddress.subtitle, false);
                }
            }
        });
    }

    @Override
    public final void onGeocoderError() {
        AppLog.debug("Geocoder cannot get any address suggestions");
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        AppLog.debug("onItemClick " + position);
        // A picked suggestion becomes both chosenAddress and selectedAddress, marked
        // user-selected. Any pending debounced search is dropped so the drop-down does not reopen.
        this.chosenAddress = (ShpSearchAddress) adapterView.getItemAtPosition(position);
        this.chosenAddress.userSelected = true;
        this.selectedAddress = this.chosenAddress;
        if (this.mapController != null) {
            this.mapController.showAddress(this.chosenAddress.getLatLng(), this.chosenAddress.title, this.chosenAddress.subtitle, false);
        }
        this.searchTextView.dismissDropDown();
        if (this.runnable != null) {
            this.handler.removeCallbacks(this.runnable);
        }
        KeyboardUtils.hideKeyboard(this, searchTextView.getWindowToken());
        try {
            PeldarexApplication.getAnalyticsTracker().sendEvent("Search", "Location Picker Term Entered", searchTextView.getText().toString(), null);
        } catch (Exception e) {
            logger.logException(e);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        try {
            if (this.searchTextView != null && this.searchTextView.getAdapter() != null) {
                // Pressing the keyboard action takes the adapter's first suggestion, as if the
                // user had clicked it; any exception here is logged.
                ShpSearchAddress shpSearchAddress = (ShpSearchAddress) ((ArrayAdapter) this.searchTextView.getAdapter()).getItem(0);

                if (shpSearchAddress != null) {
                    this.chosenAddress = shpSearchAddress;
                    this.chosenAddress.userSelected = true;
                    if (this.mapController != null) {
                        this.mapController.showAddress(this.chosenAddress.getLatLng(), this.chosenAddress.title, this.chosenAddress.subtitle, false);
                    }
                    this.searchTextView.dismissDropDown();
                    if (this.runnable != null) {
                        this.handler.removeCallbacks(this.runnable);
                    }
                    KeyboardUtils.hideKeyboard(this, searchTextView.getWindowToken());
                }
            }
        } catch (Exception e) {
            logger.logException(e);
        }
        // Returning false leaves the editor action unconsumed, so the default handling still runs.
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Clearing the flag on each start means that every start-to-stop cycle without a selection
        // sends its own cancel event.
        locationChosen = false;
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final Activity getActivity() {
        return null;
    }

    @Override
    public final ActivityHost getHost() {
        return null;
    }
}
