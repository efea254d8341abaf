/*
 * Full-screen activity that keeps a location error fragment in step with the device's location
 * state and finishes with result 1205 once a location is known. showLocationErrorFragment chooses
 * one of three argument bundles from the launching intent (permission dialog, app settings or
 * location settings) based on permission, location-service and last-location checks. It runs again
 * on start, on returned activity and permission results, and on location callbacks. It changes the
 * fragment only when the chosen bundle changes, and adds the fragment the first time. The
 * isDestroyed flag keeps late location callbacks away from fragment transactions.
 */
package com.peldarex.android.location.ui

import android.Manifest
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.MenuItem
import android.view.WindowManager
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.resources2.LocationProvider
import app.LocationRequester
import app.R
import callbacks.LocationCallbacks
import locationui.LocationPermissionState as LocationActionType
import baseui.BaseActivity
import permissions.PermissionHelper as PermissionUtils
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import di.AppComponent
import injection.Injectors

class ShpErrorLocationActivity : BaseActivity(), LocationCallbacks {
    /**
     * Bundles read from the intent in onCreate, each tagged with its button action; currentArgs is
     * the one last shown and is compared by reference.
     */
    private var permissionDialogArgs: Bundle? = null
    private var appSettingsArgs: Bundle? = null
    private var locationSettingsArgs: Bundle? = null
    private var currentArgs: Bundle? = null

    @Inject
    lateinit var locationProvider: LocationProvider

    @Inject
    lateinit var locationRequester: LocationRequester

    private var isDestroyed = false

    override fun onLocationChanged(location: Location) {
        if (!isFinishing && !isDestroyed) {
            showLocationErrorFragment()
        }
    }

    override fun onLocationUnavailable() {
        try {
            if (!isFinishing && !isDestroyed) {
                showLocationErrorFragment()
            }
        }catch (e:IllegalStateException){
            // fragment transactions can fail once the activity state has been saved
        }
    }

    fun showLocationErrorFragment() {
        var args = currentArgs

        if (!PermissionUtils.hasLocationPermission(this)) {
            // Without permission: when no rationale should be shown, the app-settings bundle is
            // used; otherwise the permission-dialog bundle is used.
            args = if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                appSettingsArgs
            } else {
                permissionDialogArgs
            }
        } else if (!locationProvider.isLocationEnabled) {
            // Location services are off, so the requester is asked to update location settings and
            // the location-settings screen is shown.
            locationRequester.updateLocationSettings(false)
            args = locationSettingsArgs
        } else if (locationProvider.lastLocation != null) {
            // A known location ends the flow: it is cleared and the activity finishes with result
            // 1205 without touching the fragment.
            locationProvider.clearLastLocation()
            setResult(1205)
            finish()
            return
        } else {
            // Permission and services are on but there is no location yet, so one is requested
            // with this activity as callback and 8 seconds as the time argument; the answer
            // returns through onLocationChanged or onLocationUnavailable.
            locationProvider.requestLocation(this, 8, TimeUnit.SECONDS)
            args = locationSettingsArgs
        }

        // Reference comparison: repeated calls in the same state do nothing, so the fragment is
        // not refreshed on every callback.
        if (args !== currentArgs) {
            currentArgs = args

            // An existing fragment, such as one the fragment manager restored after recreation, is
            // updated in place instead of a second one being added.
            val fragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) as ShpErrorLocationFragment?
            if (fragment != null) {
                fragment.readArguments(args)
                fragment.updateViews()
            } else {
                val transaction = supportFragmentManager.beginTransaction()

                // Requires args to be non-null, so the intent must have supplied the chosen
                // bundle; the fragment's source string is read from the bundle key arg_context.
                transaction.add(R.id.fragment_root, ShpErrorLocationFragment.Factory.newInstance(
                        args!!.getInt(ShpErrorLocationFragment.Factory.ARG_HEADER_IMAGES_RES_ID),
                        args.getInt(ShpErrorLocationFragment.Factory.ARG_TITLE_RES_ID),
                        args.getInt(ShpErrorLocationFragment.Factory.ARG_DESCRIPTION_RES_ID),
                        args.getInt(ShpErrorLocationFragment.Factory.ARG_BOTTOM_TEXT_RES_ID),
                        args.getSerializable(ShpErrorLocationFragment.Factory.ARG_BUTTON_ACTION) as LocationActionType,
                        args.getString("arg_context")!!, true),
                        FRAGMENT_TAG)

                transaction.commit()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        showLocationErrorFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both fields are set here, so they are ready before onStart first calls
        // showLocationErrorFragment.
        locationProvider = (Injectors.appComponent(this) as AppComponent).locationProviderProvider.get()
        locationRequester = LocationRequester(this)

        window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)
        window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        setContentView(R.layout.shp_error_location_activity)

        val toolbar = findViewById<Toolbar>(R.id.error_location_toolbar)

        //add height status bar
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        // Uses the platform status bar height, or 0 if that dimension is absent, as top padding so
        // the toolbar sits below the translucent status bar.
        val statusHeight = if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
        toolbar.setPadding(0, statusHeight, 0, 0)

        setSupportActionBar(toolbar)

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)

        val extras = intent.extras

        if (extras != null) {
            permissionDialogArgs = extras.getBundle("permissionDialog")
            appSettingsArgs = extras.getBundle("appSettings")
            locationSettingsArgs = extras.getBundle("locationSettings")

            // Each bundle is tagged with the button action its screen offers; when extras exist,
            // all three bundles must be present or these lines throw.
            permissionDialogArgs!!.putSerializable(ShpErrorLocationFragment.Factory.ARG_BUTTON_ACTION,
                    LocationActionType.PERMISSION_REQUEST)
            appSettingsArgs!!.putSerializable(ShpErrorLocationFragment.Factory.ARG_BUTTON_ACTION,
                    LocationActionType.APP_SETTINGS)
            locationSettingsArgs!!.putSerializable(ShpErrorLocationFragment.Factory.ARG_BUTTON_ACTION,
                    LocationActionType.DEVICE_SETTINGS)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // In case a location result is received directly after this activity
        // has terminated, we want a flag to indicate that we want to prevent
        // the execution of stuff that could lead to an exception. This could be
        // the case if onLocationChanged or onLocationUnavailable is invoked
        // while the activity is running but already dead.
        isDestroyed = true
    }

    /**
     * Any menu item, including the up arrow, closes the activity.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        finish()
        return true
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        showLocationErrorFragment()
    }


    /**
     * Rechecks on every start, so returning from a settings screen refreshes what is shown.
     */
    override fun onStart() {
        super.onStart()
        showLocationErrorFragment()
    }

    companion object {
        private val FRAGMENT_TAG = "location_error_fragment"
    }

}
