/*
 * Base for menu-style screens, with the same offline toast as the plain base activity. Here the
 * connectivity receiver is registered in onResume and unregistered in onStop instead of onPause.
 * On create it also stores the first app start time in the default shared preferences once and
 * reports that value as a user property. onStart checks for a new session, and onStop saves the
 * location and records the stop time. Every options item closes the screen with result code 5878.
 */
package com.peldarex.android.ui

import com.peldarex.android.PeldarexApplication as AppState

import baseui.BaseMenuActivity

import com.peldarex.android.utils.Logger
import app.core.handlers.AccountSyncManager
import app.session.SessionTracker

import provider.ActivityProvider

import resume.ResumeTask

import trackers.TrackerRegistry

import android.content.IntentFilter
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast

import androidx.core.content.edit
import androidx.preference.PreferenceManager

import com.peldarex.android.R
import com.peldarex.android.PeldarexApplication
import com.peldarex.android.receiver.ShpNetworkConnectivityChangeReceiver

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import javax.inject.Inject

import app.compat.ViewUtils2

import app.resources2.LocationProvider

import analytics.Destination

abstract class ShpBasicMenuActivity : BaseMenuActivity(), ActivityProvider {

    lateinit var peldarexApp: AppState
    /**
     * Built in onCreate, registered in onResume and unregistered in onStop.
     */
    lateinit var connectivityReceiver: ShpNetworkConnectivityChangeReceiver

    @Inject
    lateinit var locationStore: LocationProvider

    @Inject
    lateinit var sessionTracker: SessionTracker

    @Inject
    lateinit var pushRegistrar: AccountSyncManager

    /**
     * Tagged with the runtime subclass's simple name.
     */
    val logger = Logger.create(this.javaClass.simpleName)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewUtils2.hideKeyboard(this)
        peldarexApp = PeldarexApplication.instance
        connectivityReceiver = object : ShpNetworkConnectivityChangeReceiver() {
            override fun onConnectivityChanged(isConnected: Boolean) {
                if (!isConnected) {
                    runOnUiThread {
                        Toast.makeText(this@ShpBasicMenuActivity, resources.getString(R.string.s_internet_not_reachable), Toast.LENGTH_LONG).show()
                    }
                }
            }
        }

        val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        // This is a var because the edit block below assigns it, so the log and tracker calls see
        // the new value on the very first run.
        var firstAppStart = prefs.getString("first_app_start", null)
        // Null means no value has ever been stored. On later starts the stored string is reused
        // unchanged, so the first recorded time is kept for good.
        if (firstAppStart == null) {
            prefs.edit {
                // The pattern gives year-month-day followed by 24-hour time with seconds. The time
                // is in the device's default zone and is stored as a plain string, without any
                // zone.
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.GERMAN)
                sdf.timeZone = TimeZone.getDefault()
                firstAppStart = sdf.format(Date())
                putString("first_app_start", firstAppStart)
            }
        }
        logger.d("First app start: $firstAppStart")
        // Sent on every onCreate, not only the first one. If userPropertyTracker is null, the safe
        // call skips it and nothing is sent.
        TrackerRegistry.userPropertyTracker?.setProperty("shp_first_app_start", firstAppStart, Destination.FIREBASE)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any menu item, not only home, sets result code 5878 and closes the screen; a caller that
        // started this activity for a result receives that code.
        setResult(5878)
        finish()
        return true
    }

    override fun onResume() {
        super.onResume()
        ResumeTask().run()
        val connectivityFilter = IntentFilter()
        connectivityFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(connectivityReceiver, connectivityFilter)
        // The push notification setting is synced with the server on every resume.
        pushRegistrar.syncNotificationPreference(getApplicationContext())
    }

    override fun onStart() {
        super.onStart()
        // Paired with sessionTracker.recordStopTime in onStop.
        sessionTracker.checkNewSession()
    }

    override fun onStop() {
        // The receiver is unregistered before the location work, so a failure there cannot leave
        // it registered.
        unregisterReceiver(connectivityReceiver)
        try {
            // Uses the injected locationStore field; any exception is logged and swallowed so that
            // recordStopTime and super.onStop still run.
            locationStore.saveLastLocation(locationStore.getCurrentLocation())
        } catch (e: Exception) {
            logger.e("error at saving location")
        }

        sessionTracker.recordStopTime()
        super.onStop()
    }


}
