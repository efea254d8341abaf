/*
 * Installs the AndroidX splash screen and acts as the SplashCallbacks host for SplashViewModel.
 * onCreate reads an optional nested Intent extra into initialIntent, requests the Firebase
 * Messaging token with the view model as completion listener, configures the window and resets the
 * notification icon. Each onStart starts the view model's countdown, and onStop reports a stop
 * event to Analytics.
 */
package com.peldarex.android.ui.startup

import analytics.Analytics
import callbacks.SplashCallbacks
import logging.TaggedLogger
import splash.SplashViewModel

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.fragment.app.FragmentActivity

import com.google.firebase.messaging.FirebaseMessaging

import util.WindowUtils

import app.R

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ShpSplashScreen : Hilt_ShpSplashScreen(), SplashCallbacks {

    private val logger = TaggedLogger("shp_" + "ShpSplashScreen")
    private var initialIntent: Intent? = null
    private val viewModel: SplashViewModel by viewModels()

    override val hostActivity: FragmentActivity
        get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        // Handle the splash screen transition.
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)

        val startIntent = intent
        // IntentCompat picks the type-checked lookup on newer Android versions and the older call
        // otherwise, giving null when the extra is absent or not an Intent.
        if (startIntent != null) initialIntent = IntentCompat.getParcelableExtra(
            startIntent,
            "initial_gappTab_intent",
            Intent::class.java
        )

        // keep the system splash screen on screen
        splashScreen.setKeepOnScreenCondition { true }

        FirebaseMessaging.getInstance().token.addOnCompleteListener(viewModel::onTokenTaskComplete)

        WindowUtils.configure(this)
        viewModel.observeOneTimeLiveEvents.resetNotificationIcon()
        // Warning dialog for users on mobile internet
        AlertDialog.Builder(this)
            .setMessage(R.string.mobile_internet_warning_message)
            .setPositiveButton(R.string.OK) { dialog, _ -> dialog.dismiss() }
            .setNegativeButton(R.string.Exit) { _, _ -> finish() }
            .create()
    }

    /**
     * Returning true marks every menu selection as handled, so it is not passed on to fragments.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return true
    }

    /**
     * Runs on every start, so coming back from the background starts the countdown again.
     */
    override fun onStart() {
        super.onStart()
        // start splash screen countdown
        viewModel.startSplashScreenCountdown(this)
    }

    override fun onStop() {
        super.onStop()
        try {
            Analytics.trackEvent(this, "splash_screen_stopped")
        } catch (e: Exception) {
            logger.error()
        }
    }

    override fun onSplashFinished() {}
}
