package com.peldarex.android

import android.os.Looper
import com.peldarex.android.ui.startup.ShpSplashScreen
import com.peldarex.android.ui.tab.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import splash.SplashViewModel
import java.time.Duration

// The manifest's application and providers start, the launcher's countdown hands on to the main screen, and the main
// screen is created and sends the start's session ping.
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
}
