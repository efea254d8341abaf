package com.peldarex.android

import com.peldarex.android.ui.login.ChangePasswordActivity
import com.peldarex.android.settings.SettingsActivity
import com.peldarex.android.ui.settings.AccountSettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

// Changing the password from Account settings (opened by the settings screen's row, SettingsClickConsumer): the
// signed-in user types the new password twice, the account's e-mail and the password are sent, and the screen says
// the new password is saved and closes.
@RunWith(RobolectricTestRunner::class)
class ChangePasswordTest : ApiTest() {
    @Test
    fun theSignedInUserChangesThePasswordFromAccountSettings() {
        api.answer("POST /reset_password/" to TestApi.ok("true"))
        signInByEmail("""{"id":"u1","email":"marta@example.org","name":"Marta Keller"}""")
        // Settings as the profile tab's toolbar opens it.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.binding.settingsAccountSettings.performClick()
        assertTrue(TestApi.idleUntil { shadowOf(settings).peekNextStartedActivity() != null })
        val account = Robolectric.buildActivity(AccountSettingsActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        account.findViewById<android.view.View>(R.id.changePasswordButton).performClick()
        val change = Robolectric.buildActivity(ChangePasswordActivity::class.java, shadowOf(account).nextStartedActivity).setup().get()
        change.binding.password1.setText("newsecret")
        change.binding.password2.setText("newsecret")
        change.binding.submitButton.performClick()

        assertTrue(api.requests.toString(), TestApi.idleUntil { change.isFinishing })
        assertEquals("Your new password is saved.", ShadowToast.getTextOfLatestToast())
        assertTrue(api.requests.any { it.startsWith("POST /reset_password/") && it.contains("email=marta@example.org") && it.contains("password=newsecret") })
    }
}
