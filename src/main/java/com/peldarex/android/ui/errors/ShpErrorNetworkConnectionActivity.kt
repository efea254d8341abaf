/*
 * Shows an offline warning screen that closes itself as soon as the device reports a connection
 * again. Two sources feed the same receiver callback. One is the connectivity broadcast registered
 * in onResume and unregistered in onPause. The other is a Timer task that polls
 * ConnectivityManager while the screen is resumed. Either source finishes the activity via
 * lifecycleScope once it sees a connection. Back sends the whole task to the background instead of
 * closing, and each resume also records an "offline" screen view.
 */
package com.peldarex.android.ui.errors

import app.analytics2.ScreenProperty
import app.analytics2.ViewEventTracker
import android.content.IntentFilter
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.resources5.MessageBroadcasts
import com.peldarex.android.receiver.ShpNetworkConnectivityChangeReceiver
import com.peldarex.android.ui.customviews.ShpMessageLineView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.AndroidEntryPoint
import errors.ErrorDialogs
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject
import kotlinx.coroutines.launch
import ping.sync.PingRepository
import app.resources9.ColorResources
import app.resources10.Layout2 as LayoutResources
import app.resources10.StringResources
import app.resources10.ViewIds
import analytics.TrackedEvent

@AndroidEntryPoint
class ShpErrorNetworkConnectionActivity : Hilt_ShpErrorNetworkConnectionActivity() {
    @Inject
    lateinit var errorTracker: PingRepository
    @Inject
    lateinit var screenTracking: ViewEventTracker

    private var timer: Timer? = null

    /**
     * If resolving the colour resource throws, the exception is swallowed and the colour stays
     * Color.BLACK.
     */
    override fun getBackgroundColor(): Int {
        var statusBarColor = Color.BLACK
        try {
            statusBarColor = ContextCompat.getColor(
                this,
                ColorResources.peldarex_orange_yd_statusbar
            )
        } catch (e: Exception) {
            // No exception handling
        }

        return statusBarColor
    }

    /**
     * Both the broadcast and the polling timer call this, so finishing happens in one place; a
     * disconnected result is ignored and the screen stays up.
     */
    private val networkConnectivityChangeReceiver = object : ShpNetworkConnectivityChangeReceiver() {
        override fun onConnectivityChanged(isConnected: Boolean) {
            if (isConnected) {
                // The timer calls this on its own background thread; launching in lifecycleScope
                // runs finish() on the scope's main dispatcher instead.
                lifecycleScope.launch { finish() }
            }
        }
    }

    /**
     * Moving the task back keeps this screen on top of the stack, so it is still showing when the
     * user returns.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            moveTaskToBack(true)
        }
    }

    fun clearState() {
    }

    override fun getHostActivity(): FragmentActivity = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The root is inflated without a parent; findChildViewById returns null when the ID is
        // absent, which is turned into a NullPointerException naming the missing resource.
        val view = layoutInflater.inflate(LayoutResources.error_no_internet_connection, null, false)
        val warningId = ViewIds.error_no_internet_warning
        val errorNoInternetWarning = ViewBindings.findChildViewById<ShpMessageLineView>(view, warningId)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(warningId)
            )
        // The layout's root must be a FrameLayout, or this cast throws ClassCastException.
        setContentView(view as FrameLayout)
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        errorNoInternetWarning.setMessageTitle(resources.getString(StringResources.Warning))
        errorNoInternetWarning.setMessageSubtitle(resources.getString(StringResources.no_internet_connection_title))
        errorNoInternetWarning.setMessageBody(resources.getString(StringResources.no_internet_connection_message))
        timer = Timer()
    }

    override fun onResume() {
        super.onResume()
        val filter = IntentFilter()
        // This literal is the platform connectivity-change action.
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        MessageBroadcasts.registerReceiver(this, networkConnectivityChangeReceiver, filter)
        ErrorDialogs.networkErrorShown = true
        // screen view event for the offline screen
        screenTracking.run {
            // The property array is empty, so the loop below adds nothing and the event carries
            // only screen=offline.
            val properties = arrayOf<ScreenProperty>()
            val event = TrackedEvent("view")
            val params = event.params
            params["screen"] = "offline"
            for (property in properties) {
                val value = property.value
                if (value != null) {
                    params[property.key] = value
                }
            }
            event.send()
        }
        // A cancelled java.util.Timer cannot schedule again, so the old one is cancelled and a
        // fresh one built; without the cancel, each resume would stack another polling task.
        timer?.cancel()
        timer = Timer().apply {
            // The first check runs 3000 ms after resume, then every 15000 ms at a fixed rate until
            // onPause cancels it.
            scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    // periodically re-checks the connection while this screen is shown
                    val connectivityManager = getSystemService(ConnectivityManager::class.java)
                    // A null manager or null active network both count as disconnected, since the
                    // comparison is against true.
                    networkConnectivityChangeReceiver.onConnectivityChanged(
                        connectivityManager?.activeNetworkInfo?.isConnected == true
                    )
                }
            }, 3000, 15000)
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with the registration in onResume, so the receiver is registered only while
        // resumed.
        MessageBroadcasts.unregisterReceiver(this, networkConnectivityChangeReceiver)
        // Cancelling and clearing the timer stops polling while paused; any exception is reported
        // to Crashlytics instead of crashing the pause.
        try {
            timer?.cancel()
            timer = null
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
