package com.peldarex.android

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.peldarex.android.settings.SettingsActivity
import com.peldarex.android.ui.tab.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

// Logging out from the settings screen that My Peldarex's toolbar opens: the log-out row asks for confirmation;
// confirming ends the session through the API's logout call, logs the account out, restarts the main screen and
// the next ping names nobody; a failed call keeps the account logged in and shows the error.
@RunWith(RobolectricTestRunner::class)
class LogoutTest : ApiTest() {
    private fun confirmLogout(logout: String): SettingsActivity {
        val settings = signInByEmail("""{"id":"u1","email":"marta@example.org","name":"Marta Keller"}""").openSettings()
        api.answers["GET /logout/"] = logout
        settings.binding.settingsLogOut.performClick()
        TestApi.idleUntil { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        return settings
    }

    @Test
    fun confirmedLogoutEndsTheSessionAndRestartsTheMainScreen() {
        val settings = confirmLogout(TestApi.ok("null"))

        assertTrue(TestApi.idleUntil { shadowOf(settings).peekNextStartedActivity() != null })
        assertEquals(MainActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
        assertFalse(settings.viewModel.session.loginState.isLoggedIn())
        assertTrue(api.requests.any { it.startsWith("GET /logout/?session_id=s") })
        assertTrue(TestApi.idleUntil { api.requests.indexOfLast { it.startsWith("POST /ping/") } > api.requests.indexOfFirst { it.startsWith("GET /logout/") } })
        settle()
        assertFalse(settings.viewModel.session.loginState.isLoggedIn())
    }

    @Test
    fun aFailedLogoutKeepsTheAccountLoggedIn() {
        val settings = confirmLogout(TestApi.error("Try again later"))

        assertTrue(TestApi.idleUntil { settings.viewModel.errorEvent.value != null })
        assertTrue(settings.viewModel.session.loginState.isLoggedIn())
        assertTrue(shadowOf(settings).peekNextStartedActivity() == null)
    }
}
