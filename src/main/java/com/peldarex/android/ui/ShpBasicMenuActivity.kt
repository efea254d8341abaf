package com.peldarex.android.ui

import appstate.AppState

import baseui.BaseMenuActivity

import tracking.AnalyticsTracker
import tracking.Logger
import tracking.PushRegistrar
import tracking.SessionTracker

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

import kotlin.jvm.internal.i_2

import location.LocationStore

import analytics.Destination

abstract class ShpBasicMenuActivity : BaseMenuActivity(), ActivityProvider {

    lateinit var peldarexApp: AppState
    lateinit var connectivityReceiver: ShpNetworkConnectivityChangeReceiver

    @Inject
    lateinit var locationStore: LocationStore

    @Inject
    lateinit var sessionTracker: SessionTracker

    @Inject
    lateinit var pushRegistrar: PushRegistrar

    val logger = Logger.create(this.javaClass.simpleName)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        i_2.c0(this)
        peldarexApp = PeldarexApplication.appState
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
        // Written once, on the first create of any menu activity, and never overwritten; later
        // starts read the stored value.
        var firstAppStart = prefs.getString("first_app_start", null)
        if (firstAppStart == null) {
            prefs.edit {
                // Device time zone with no offset in the text. The fixed locale keeps the digits
                // and format the same whatever the device language.
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.GERMAN)
                sdf.timeZone = TimeZone.getDefault()
                firstAppStart = sdf.format(Date())
                putString("first_app_start", firstAppStart)
            }
        }
        logger.d("First app start: $firstAppStart")
        // Set on every create, from either the stored or the newly written value.
        TrackerRegistry.userPropertyTracker?.setProperty("shp_first_app_start", firstAppStart, Destination.FIREBASE)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every menu item, not only home, finishes the activity with this result code.
        setResult(5878)
        finish()
        return true
    }

    override fun onResume() {
        super.onResume()
        ResumeTask().run()
        val connectivityFilter = IntentFilter()
        connectivityFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        AnalyticsTracker.registerReceiver(connectivityReceiver, connectivityFilter)
        // Push registration is repeated on every resume.
        pushRegistrar.register(getApplicationContext())
    }

    override fun onStart() {
        super.onStart()
        // Paired with sessionTracker.stop in onStop.
        sessionTracker.start()
    }

    override fun onStop() {
        AnalyticsTracker.unregisterReceiver(connectivityReceiver)
        // A failure while saving the location is logged and ignored so the session still stops.
        try {
            locationStore.saveLocation(locationStore.currentLocation())
        } catch (e: Exception) {
            logger.e("error at saving location")
        }

        sessionTracker.stop()
        super.onStop()
    }


}
