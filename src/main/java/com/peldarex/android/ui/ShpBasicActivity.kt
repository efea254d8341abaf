/*
 * Base activity that gives screens shared setup. On create it hides the keyboard, caches the
 * application instance, builds a connectivity receiver and applies the status bar style. The
 * receiver is registered in onResume and unregistered in onPause, so it is only active while the
 * screen is in the foreground. onResume also runs a ResumeTask and reports the foreground state to
 * the application's observer. onStop saves the current location and records the session stop time
 * before calling super.
 */
package com.peldarex.android.ui

import com.peldarex.android.PeldarexApplication as AppState

import baseui.BaseActivity

import com.peldarex.android.utils.Logger
import app.session.SessionTracker
import app.core.handlers.AccountSyncManager
import app.resources2.LocationProvider

import provider.ActivityProvider

import resume.ResumeTask

import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.MenuItem
import android.view.WindowManager
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.peldarex.android.R
import com.peldarex.android.PeldarexApplication
import com.peldarex.android.receiver.ShpNetworkConnectivityChangeReceiver
import com.peldarex.android.ui.item.ShpRatingActivity

import javax.inject.Inject

import di.AppComponent

import app.compat.ViewUtils2

abstract class ShpBasicActivity : BaseActivity(), ActivityProvider {

    /**
     * Assigned in onCreate; because it is lateinit, reading it before onCreate throws.
     */
    lateinit var peldarexApp: AppState
    /**
     * Created in onCreate and used by both onResume and onPause, so onCreate must run before
     * either of them.
     */
    lateinit var connectivityReceiver: ShpNetworkConnectivityChangeReceiver

    @Inject
    lateinit var sessionTracker: SessionTracker

    @Inject
    lateinit var authService: AccountSyncManager

    @Inject
    lateinit var locationProvider: LocationProvider

    val className = this.javaClass.simpleName
    /**
     * The tag is the runtime subclass's simple name, so each screen logs under its own name rather
     * than ShpBasicActivity.
     */
    val logger = Logger.create(this.javaClass.simpleName)

    /**
     * Used as the status bar color only when shouldUseTransparentStatusBar returns false;
     * subclasses may override it to pick their own color.
     */
    open fun getBackgroundColor(): Int = ContextCompat.getColor(this, R.color.s_material_blue)

    open fun applyStatusBarStyle() {
        val window = window
        // The two branches set the same flags in opposite ways, so the window ends up in one
        // consistent state: translucent with no drawn bar, or a drawn bar filled with
        // getBackgroundColor.
        if (shouldUseTransparentStatusBar()) {
            window.statusBarColor =
                ContextCompat.getColor(this, android.R.color.transparent)
            window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = getBackgroundColor()
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }

    /**
     * Every subclass gets the transparent bar except ShpRatingActivity, which gets
     * getBackgroundColor.
     */
    open fun shouldUseTransparentStatusBar(): Boolean = this !is ShpRatingActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewUtils2.hideKeyboard(this)
        peldarexApp = PeldarexApplication.instance
        connectivityReceiver = object : ShpNetworkConnectivityChangeReceiver() {
            override fun onConnectivityChanged(isConnected: Boolean) {
                // Only a lost connection shows the toast, and regaining it does nothing. Posting
                // to the UI thread keeps the Toast on the main thread whatever thread the callback
                // runs on.
                if (!isConnected) {
                    runOnUiThread {
                        Toast.makeText(this@ShpBasicActivity, getString(R.string.s_internet_not_reachable), Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
        // Runs after super.onCreate, and any subclass override of shouldUseTransparentStatusBar or
        // getBackgroundColor takes effect here.
        applyStatusBarStyle()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the home/Up button is handled here, by closing the screen; every other item goes to
        // super.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Undoes the registration made in onResume.
        unregisterReceiver(connectivityReceiver)
    }

    override fun onResume() {
        super.onResume()
        // A new ResumeTask is created and run on every resume.
        ResumeTask().run()
        val connectivityFilter = IntentFilter()
        connectivityFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(connectivityReceiver, connectivityFilter)
        val application = PeldarexApplication.instance
        application.foregroundObserver.onForeground(application)
    }

    override fun onStop() {
        // A failure while saving the location is logged and swallowed so recordStopTime and
        // super.onStop still run.
        try {
            // The location provider is taken from the application's component here, not from the
            // injected locationProvider field; a failed cast or lookup is also caught below.
            val locationStore = (PeldarexApplication.instance.generatedComponent() as AppComponent).locationProviderProvider.get()
            locationStore.saveLastLocation(locationStore.getCurrentLocation())
        } catch (e: Exception) {
            logger.e("error at saving location")
        }
        // Runs whether or not saving the location succeeded.
        sessionTracker.recordStopTime()
        super.onStop()
    }


}
