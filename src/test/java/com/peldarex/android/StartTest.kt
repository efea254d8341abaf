package com.peldarex.android

import analytics.EventTracker
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.preference.PreferenceManager
import app.network.NetworkMetricsReporter
import com.peldarex.android.ui.errors.ShpErrorVersionExpiredActivity
import com.peldarex.android.ui.startup.ShpSplashScreen
import com.peldarex.android.ui.tab.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import splash.SplashViewModel
import java.time.Duration
import okhttp3.OkHttpClient
import okhttp3.Request

// The manifest's application and providers start, the launcher's countdown hands on to the main screen, and the main
// screen is created and sends the start's session ping; a ping that calls the version expired opens the update screen;
// a ping that turns on image monitoring has failed image loads reported; a screen left and soon resumed keeps the session.
@RunWith(RobolectricTestRunner::class)
class StartTest : ApiTest() {
    @Test
    fun splashStartsTheMainScreen() {
        runManifestProviders()
        val splash = Robolectric.buildActivity(ShpSplashScreen::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashViewModel.SPLASH_DURATION_MS))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val tabs = main.binding.bottomNavigationView.menu
        assertEquals(listOf("Discover", "Sell", "Inbox", "My Peldarex"), (0 until tabs.size()).map { tabs.getItem(it).title.toString() })
        assertTrue(TestApi.idleUntil { api.requests.any { it.startsWith("POST /ping/") } })
    }

    @Test
    fun aFailedImageLoadIsReportedWhenThePingAsksForIt() {
        api.answer("settings" to """{"image_loading_monitoring_enabled":true}""", "POST /shubi/events/" to TestApi.ok("null"))
        EventTracker.instance = null // a fresh tracker on this test's main looper
        startApp()
        assertTrue(TestApi.idleUntil { NetworkMetricsReporter.listeners.any() })
        // An image that the server lacks, fetched through the interceptor of Glide's OkHttp client (OkHttpLibraryGlideModule).
        OkHttpClient.Builder().addInterceptor(NetworkMetricsReporter.interceptor).build()
            .newCall(Request.Builder().url(System.getProperty("peldarex.api.url") + "images/gone.jpg").build()).execute().close()
        NetworkMetricsReporter.listeners = emptySet()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16))
        assertTrue(api.requests.toString(), TestApi.idleUntil { api.requests.any { it.startsWith("POST /shubi/events/") && "image_load_error" in it && "gone.jpg" in it } })
    }

    @Test
    fun leavingAndComingBackAfterHalfAnHoursUseKeepsTheSession() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
        // A screen on a plain AppCompatActivity (the app's base screens record their own stops), opened as ErrorDialogs opens it.
        val update = Robolectric.buildActivity(ShpErrorVersionExpiredActivity::class.java).setup()
        // The session began 31 minutes ago, and the screen has been in use since; the user leaves it and comes straight back.
        prefs.edit().putLong("session_tracker.on_stop_time", System.currentTimeMillis() - 31 * 60_000L).commit()
        val sessions = prefs.getInt("session_tracker.session_count_number", 0)
        update.pause().stop().restart()
        assertEquals(sessions, prefs.getInt("session_tracker.session_count_number", 0))
    }

    @Test
    fun anExpiredVersionsUpdateButtonOpensTheAppsStorePage() {
        api.answer("POST /ping/" to """{"success":false,"errors":[{"code":4,"title":"Update","message":"This version has expired"}]}""")
        runManifestProviders()
        val splash = Robolectric.buildActivity(ShpSplashScreen::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashViewModel.SPLASH_DURATION_MS))
        Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup()
        var expired: Intent? = null
        val app = shadowOf(RuntimeEnvironment.getApplication())
        assertTrue(TestApi.idleUntil {
            generateSequence { app.nextStartedActivity }.firstOrNull { it.component?.className == ShpErrorVersionExpiredActivity::class.java.name }?.let { expired = it }
            expired != null
        })
        val update = Robolectric.buildActivity(ShpErrorVersionExpiredActivity::class.java, expired).setup().get()
        val button = update.findViewById<View>(R.id.upgrade_button)
        assertTrue(button.isShown && button.isEnabled)
        button.performClick()
        assertEquals("market://details?id=${update.packageName}", shadowOf(update).nextStartedActivity.data.toString())
    }
}
