/*
 * Hosts the item edit form, which lives in a fragment, and brokers its save and location requests.
 * On a fresh start the item from the intent is refetched from the API and bound into the fragment;
 * the toolbar submit button only forwards to the fragment's save. A successful save arrives as a
 * local broadcast while the screen is started, which sets result 5874 and closes the editor,
 * optionally opening the item detail screen. For location, the fragment passes a callback, and
 * permission checks, the system prompt (request code 2), explanation cards and settings dialogs
 * end in either a location request or a failure reported to that callback.
 */
package com.peldarex.android.ui.item;

import permissions.PermissionHelper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.peldarex.android.R;
import com.peldarex.android.PeldarexApplication;
import com.peldarex.android.entity.PeldarexItem;
import com.peldarex.android.location.listener.LocationCallback;
import com.peldarex.android.network.NetworkError;
import com.peldarex.android.network.ResponseCallback;
import com.peldarex.android.ui.PermissionCard;
import com.peldarex.android.ui.ShpBasicActivity;
import com.peldarex.android.ui.callbacks.ActivityHost;
import com.peldarex.android.ui.callbacks.SubmitStateListener;
import com.peldarex.android.ui.item.fragment.ShpItemEditFragment;
import com.peldarex.android.ui.tab.host.intents.ItemIntentFactory;
import com.peldarex.android.utils.AppUtils;
import com.peldarex.android.utils.Logger;
import com.peldarex.android.utils.PermissionRequest;

import java.util.concurrent.TimeUnit;

public class ShpItemEditActivity extends ShpBasicActivity implements PermissionCard.PermissionCallback, SubmitStateListener, ActivityHost, ShpItemEditFragment.EditItemLocationCallbacks {

    private Logger.ClassLogger logger;

    private PeldarexItem item;
    private ShpItemEditFragment editFragment;
    private View submitButton;

    /**
     * Holds the callback from the most recent requestCurrentLocation call; the permission and
     * dialog paths below call onLocationFailed on it, so they expect that call to have happened
     * first.
     */
    private LocationCallback locationProvider;

    /**
     * Both dialogs are built on first need and kept, so repeated failures reuse one instance and
     * the isShowing checks stop a second copy from being shown.
     */
    private AlertDialog permissionSettingsDialog;
    private AlertDialog locationSettingsDialog;

    /**
     * Registered in onStart and unregistered in onStop, so save results are only acted on while
     * the screen is started.
     */
    private BroadcastReceiver itemUpdateReceiver;

    public ShpItemEditActivity() {
        super();
        this.logger = Logger.forClass(this.getClass());
        final ShpItemEditActivity activity = this;
        this.itemUpdateReceiver = new BroadcastReceiver() {
            @Override
            public final void onReceive(final Context context, final Intent intent) {
                if (intent == null) {
                    return;
                }
                // Only messages marked "item_updated" are handled. The broadcast item gets the
                // category of the current item before it is returned, and analytics and closing
                // sit in separate try blocks so that a tracking failure cannot stop the result and
                // the close.
                if (intent.getStringExtra("message").equalsIgnoreCase("item_updated")) {
                    PeldarexItem item = intent.getExtras().getParcelable("object");
                    if (item != null) {
                        item.setCategory(activity.item.getCategory());
                        try {
                            PeldarexApplication.getAnalytics().trackEvent("Edit Item", "Success", item.getId(), 0L);
                        } catch (Exception ignore) {
                        }
                        try {
                            // The caller receives result code 5874 together with the updated item
                            // when this screen finishes.
                            activity.setResult(5874, ItemIntentFactory.createResultIntent(item));
                            activity.closeEditor();
                        } catch (Exception ignore) {
                        }
                    }
                }
            }
        };

    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        setContentView(R.layout.item_edit_fragment);
        Toolbar toolbar = (Toolbar) findViewById(R.id.shp_toolbar);
        this.submitButton = toolbar.findViewById(R.id.toolbar_submit_btn);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle(getString(R.string.Edit_item));
        this.editFragment = (ShpItemEditFragment) getSupportFragmentManager().findFragmentById(R.id.item_edit_fragment);
        final ShpItemEditActivity activity = this;
        this.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The fragment may be absent if the layout lacks it; otherwise each tap counts a
                // submit attempt in the fragment before asking it to save.
                if (activity.editFragment != null) {
                    activity.editFragment.submitAttempts++;
                    activity.editFragment.onSaveRequested(true, "top");
                }
            }
        });
        // A missing item parcel ends the editor at once.
        this.item = getIntent().getExtras().getParcelable("item");
        if (this.item == null) {
            closeEditor();
        } else {
            // The item is only fetched on a fresh start; after recreation from saved state no
            // request is made here.
            if (savedState == null) {
                loadItem();
            }

            // From API 21 the toolbar is padded down by the status bar height.
            if (Build.VERSION.SDK_INT >= 21) {
                toolbar.setPadding(0, AppUtils.getStatusBarHeight(), 0, 0);
            }
        }
    }

    @Override
    protected final int getStatusBarColor() {
        return Color.BLACK;
    }

    @Override
    protected void onStart() {
        super.onStart();
        AppUtils.registerLocalReceiver(this.itemUpdateReceiver);
    }

    @Override
    public void onStop() {
        super.onStop();
        AppUtils.unregisterLocalReceiver(this.itemUpdateReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tracking failures are logged, not thrown, so resuming completes.
        try {
            PeldarexApplication.getAnalytics().trackScreen("/item/edit/");
            PeldarexApplication.getPageTracker().trackPage("Service/Rubrikenmaerkte/Rubrikenmaerkteueberblick", "/item/edit/");
        } catch (Exception e) {
            this.logger.logException(e);
        }
    }

    @Override
    public final void retryLoad() {
        loadItem();
    }

    /**
     * Shows the fragment's loading state, then fetches the item under the activity's request tag.
     * An error or a null result closes the editor. A success replaces the held item, so later
     * closeEditor calls pass the fetched copy, and binds it into the form.
     */
    private void loadItem() {
        this.editFragment.showLoading();
        final ShpItemEditActivity activity = this;
        PeldarexApplication.getApiClient().fetchItem(this.item, requestTag, new ResponseCallback() {
            @Override
            public final void onError(NetworkError error) {
                activity.closeEditor();
            }

            @Override
            public final void onSuccess(Object t) {
                PeldarexItem item = (PeldarexItem) t;
                if (item == null) {
                    activity.closeEditor();
                } else {
                    activity.item = item;
                    activity.editFragment.bindItem(item);
                }
            }
        });
    }

    /**
     * When the intent asked for it, the item detail screen is opened with the held item before
     * this screen finishes; any exception there is logged and finish still runs.
     */
    private void closeEditor() {
        try {
            if (getIntent().getExtras().getBoolean("start_item_detail_when_done", false)) {
                Intent intent = new Intent(this, ShpItemActivity.class);
                intent.putExtra("com.peldarex.android.itemObject", (Parcelable) this.item);
                startActivity(intent);
            }
        } catch (Exception e) {
            this.logger.logException(e);
        }

        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results go to PermissionHelper first; only request code 2, the one used by
        // requestLocationPermission, is then handled here.
        PermissionHelper.dispatchResults(permissions, grantResults, this);
        if (requestCode == 2) {
            // Only the first result, coarse location, is checked; 0 is
            // PackageManager.PERMISSION_GRANTED.
            if (grantResults.length > 0 && grantResults[0] == 0) {
                fetchLocation();
                return;
            }
            // If the system still allows a rationale, a card explains the need: its OK button
            // leads back to requestLocationPermission through onOkSelected, and Not now reports
            // failure. Otherwise the callback fails and a dialog offers the app settings.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.ACCESS_COARSE_LOCATION")) {
                PermissionCard.newInstance(PermissionRequest.REQUEST_LOCATION, getString(R.string.location_permission_card_edit_title), getString(R.string.location_permission_card_edit_message), R.drawable.icon_permission_location).show(getFragmentManager(), "locationPermissionDialog");
            } else {
                this.locationProvider.onLocationFailed();
                if (this.permissionSettingsDialog == null) {
                    this.permissionSettingsDialog = new AlertDialog.Builder(this).setIcon(R.drawable.icon_permission_location).setTitle(R.string.location_permission_settings_dialog_edit_title).setMessage(R.string.location_permission_settings_dialog_edit_message).setPositiveButton(R.string.location_permission_settings_dialog_edit_positive, new ShpItemEditActivity$4(this)).setNegativeButton(R.string.Cancel, new ShpItemEditActivity$3(this)).create();
                }
                if (!this.permissionSettingsDialog.isShowing()) {
                    this.permissionSettingsDialog.show();
                }
            }
        }
    }

    private void requestLocationPermission() {
        if (PermissionHelper.hasLocationPermission(this)) {
            fetchLocation();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"}, 2);
        }
    }

    /**
     * With location services on, a location is requested with a 15 second limit and delivered to
     * the stored callback; with them off, the callback fails and the settings dialog is shown.
     */
    private void fetchLocation() {
        if (PeldarexApplication.getLocationService().isLocationEnabled()) {
            PeldarexApplication.getLocationService().requestLocation(this.locationProvider, 15, TimeUnit.SECONDS);
        } else {
            this.locationProvider.onLocationFailed();
            showLocationErrorDialog();
        }
    }

    /**
     * Dialog errors are logged rather than thrown.
     */
    private void showLocationErrorDialog() {
        try {
            if (this.locationSettingsDialog == null) {
                this.locationSettingsDialog = new AlertDialog.Builder(this).setIcon(R.drawable.icon_permission_location).setTitle(R.string.location_error_settings_dialog_edit_title).setMessage(R.string.location_error_settings_dialog_edit_message).setPositiveButton(R.string.location_error_settings_dialog_edit_positive, new ShpItemEditActivity$6(this)).setNegativeButton(R.string.Cancel, new ShpItemEditActivity$5(this)).create();
            }
            if (!this.locationSettingsDialog.isShowing()) {
                this.locationSettingsDialog.show();
            }
        } catch (Exception e) {
            this.logger.logException(e);
        }
    }

    @Override
    public final Activity getActivity() {
        return this;
    }

    @Override
    public final ActivityHost getHost() {
        return this;
    }

    /**
     * Sets both enabled and clickable on the toolbar submit view; the null check covers calls made
     * before onCreate has found it.
     */
    @Override
    public final void setSubmitEnabled(boolean isEnabled) {
        if (this.submitButton != null) {
            this.submitButton.setEnabled(isEnabled);
            this.submitButton.setClickable(isEnabled);
        }
    }

    @Override
    public final void onOkSelected(PermissionRequest request) {
        // Only the location request leads anywhere.
        if (request.equals(PermissionRequest.REQUEST_LOCATION)) {
            requestLocationPermission();
        }
    }

    @Override
    public final void onNotNowSelected(PermissionRequest request) {
        this.locationProvider.onLocationFailed();
    }

    /**
     * Entry point for the fragment: the callback is stored before the permission flow starts,
     * because the outcomes report to it.
     */
    @Override
    public final void requestCurrentLocation(LocationCallback callback) {
        this.locationProvider = callback;
        requestLocationPermission();
    }

    /**
     * Lets the fragment show the same location settings dialog used when location services are
     * off.
     */
    @Override
    public final void onLocationUnavailable() {
        showLocationErrorDialog();
    }

    @Override
    public final boolean hasLocationPermission() {
        return PermissionHelper.hasLocationPermission(this);
    }

}
