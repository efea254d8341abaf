/*
 * Hosts one location-error fragment and keeps changing what it shows until the app holds location
 * permission and location is switched on; then it finishes with a result code. The launch intent
 * carries three argument bundles, one for each recovery path: asking for permission, opening app
 * settings, or opening device location settings. updateErrorFragment picks one of them on start,
 * after a permission result, after any activity result, and on location callbacks. A connectivity
 * receiver is registered in onResume and unregistered in onStop, and it shows an error dialog
 * whenever the network is lost.
 */
package com.peldarex.android.ui.errors;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import permissions.PermissionHelper;

import com.peldarex.android.R;
import com.peldarex.android.PeldarexApplication;
import com.peldarex.android.alert.ErrorAlert;
import com.peldarex.android.location.callback.LocationCallback;
import com.peldarex.android.receiver.ShpNetworkConnectivityChangeReceiver;
import com.peldarex.android.ui.ShpBasicActivity;
import com.peldarex.android.ui.host.ActivityHost;
import com.peldarex.android.utils.AppUtils;
import com.peldarex.android.utils.LocationErrorButtons.ButtonAction;
import com.peldarex.android.utils.Logger;

public class ShpErrorLocationActivity extends ShpBasicActivity implements LocationCallback {
    private Bundle appSettingsArgs;
    /**
     * The bundle currently shown. It is compared by reference, so the fragment is only added or
     * reconfigured when the chosen path changes.
     */
    private Bundle currentArgs;
    /**
     * Set in onDestroy so that late location callbacks stop touching the fragment.
     */
    private boolean destroyed = false;
    private Bundle deviceSettingsArgs;
    private ShpNetworkConnectivityChangeReceiver networkReceiver;
    private Bundle permissionDialogArgs;

    /**
     * True when the activity is non-null and either manual location is active, or no location is
     * known and it is not the case that permission is granted and location is enabled. Example:
     * permission granted, location on and no fix yet gives false. Permission missing and no fix
     * gives true. A known location without manual mode gives false, and a null activity always
     * gives false.
     */
    public static boolean canSkipLocationError(Activity activity) {
        return activity != null && (PeldarexApplication.isManualLocationActive() || (!PeldarexApplication.getLocationProvider().hasLocation() && !(PermissionHelper.hasLocationPermission(activity) && PeldarexApplication.getLocationProvider().isLocationEnabled())));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shp_error_location_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.error_location_toolbar);
        if (Build.VERSION.SDK_INT >= 21) {
            toolbar.setPadding(0, AppUtils.getStatusBarHeight(), 0, 0);
        }
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Only a loss of connectivity reacts. runOnUiThread makes sure the error dialog is shown
        // from the main thread, whatever thread delivers the callback.
        this.networkReceiver = new ShpNetworkConnectivityChangeReceiver() {
            @Override
            public final void onConnectivityChanged(boolean isConnected) {
                if (!isConnected) {
                    ShpErrorLocationActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            ErrorDialogs.show(ShpErrorLocationActivity.this, new ErrorAlert());
                        }
                    });
                }
            }
        };
        Bundle extras = getIntent().getExtras();
        // When extras are present, all three bundles must be in them, because each one is written
        // to without a null check.
        if (extras != null) {
            this.permissionDialogArgs = extras.getBundle("permissionDialog");
            this.appSettingsArgs = extras.getBundle("appSettings");
            this.deviceSettingsArgs = extras.getBundle("locationSettings");
            // The button action is fixed by the key each bundle arrived under. It overrides any
            // arg_button_action the caller already put in the bundle.
            this.permissionDialogArgs.putSerializable("arg_button_action", ButtonAction.PERMISSION_REQUEST);
            this.appSettingsArgs.putSerializable("arg_button_action", ButtonAction.APP_SETTINGS);
            this.deviceSettingsArgs.putSerializable("arg_button_action", ButtonAction.DEVICE_SETTINGS);
        }
    }

    @Override
    protected final int getStatusBarColor() {
        return -16777216;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the up arrow, simply closes the screen.
        finish();
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Checks again on every start, so coming back from a settings screen refreshes the error
        // state.
        updateErrorFragment();
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        // Listens for the platform connectivity broadcast through AppUtils. The matching
        // unregister is in onStop.
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        Logger.debug("REGISTER NETWORK CONNECTIVITY CHANGE RECEIVER (C)");
        AppUtils.registerReceiver(this.networkReceiver, filter);
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.debug("UNREGISTER NETWORK CONNECTIVITY CHANGE RECEIVER (C)");
        AppUtils.unregisterReceiver(this.networkReceiver);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        updateErrorFragment();
    }

    @Override
    public final void onLocationRequestStarted() {
    }

    @Override
    public final Activity getActivity() {
        return this;
    }

    @Override
    public final ActivityHost getActivityHost() {
        return this;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        updateErrorFragment();
    }

    /**
     * Picks the bundle from the current state. Permission plus enabled location ends the screen.
     * Permission without enabled location shows the device-settings path. Without permission, it
     * shows app settings when no rationale should be shown, which the platform reports both before
     * a first request and after a permanent refusal; otherwise it shows the permission-request
     * path.
     */
    private void updateErrorFragment() {
        Bundle args;
        if (PermissionHelper.hasLocationPermission(this)) {
            if (PeldarexApplication.getLocationProvider().isLocationEnabled()) {
                // Location is available again, so the error screen can be closed
                PeldarexApplication.updateLocation();
                setResult(1205);
                finish();
                return;
            }
            // Location is also updated on the branch where permission is held but location is off,
            // before the device-settings path is shown.
            PeldarexApplication.updateLocation();
            args = this.deviceSettingsArgs;
        } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.ACCESS_COARSE_LOCATION")) {
            args = this.appSettingsArgs;
        } else {
            args = this.permissionDialogArgs;
        }
        // Repeated calls that pick the same bundle do nothing. The first change adds a fragment,
        // and later changes reuse the one found by tag.
        if (args != this.currentArgs) {
            this.currentArgs = args;
            ShpErrorLocationFragment locationFragment = (ShpErrorLocationFragment) getSupportFragmentManager().findFragmentByTag("location_error_fragment");
            if (locationFragment != null) {
                // A live fragment is reconfigured in place: restoreArguments reads the new bundle
                // and updateViews redraws it, with no new transaction.
                locationFragment.restoreArguments(args);
                locationFragment.updateViews();
                return;
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // The new fragment is always created visible. The bundle's arg_context string becomes
            // the fragment's source.
            transaction.add(R.id.fragment_root, ShpErrorLocationFragment.newInstance2(args.getInt("arg_header_images_res_id"), args.getInt("arg_title_res_id"), args.getInt("arg_description_res_id"), args.getInt("arg_bottom_text_res_id"), (ButtonAction) args.getSerializable("arg_button_action"), args.getString("arg_context"), true), "location_error_fragment");
            transaction.commit();
        }
    }

    @Override
    public final void onLocationReceived(Location location) {
        // Callbacks that arrive while finishing or after onDestroy are ignored, so no fragment
        // transaction runs then.
        if (!(isFinishing() || this.destroyed)) {
            updateErrorFragment();
        }
    }

    @Override
    public final void onLocationFailed() {
        // Same guard as onLocationReceived, but any IllegalStateException raised while updating is
        // logged instead of thrown.
        try {
            if (!(isFinishing() || this.destroyed)) {
                updateErrorFragment();
            }
        } catch (IllegalStateException e) {
            logger.logException(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.destroyed = true;
    }
}
