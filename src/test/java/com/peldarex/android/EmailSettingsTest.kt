package com.peldarex.android

import android.widget.CompoundButton
import app.resources10.ViewIds
import com.peldarex.android.settings.email.EmailSettingsActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// E-mail settings, opened from the settings screen after an e-mail log-in: switching on the newsletter sends the
// account's newsletter flag to the API, and the screen opened again shows it on.
@RunWith(RobolectricTestRunner::class)
class EmailSettingsTest : ApiTest() {
    @Test
    fun switchingOnTheNewsletterIsSentAndKept() {
        val settings = signInByEmail("""{"id":"u1","email":"anna@example.org","name":"anna"}""").openSettings()
        api.answers["POST /users/"] = TestApi.ok("""{"id":"u1","email":"anna@example.org","name":"anna","date_nl_subscription":1700000000}""")
        settings.binding.settingsEmails.performClick()
        val opened = shadowOf(settings).nextStartedActivity
        val screen = Robolectric.buildActivity(EmailSettingsActivity::class.java, opened).setup().get()
        val newsletter = screen.findViewById<CompoundButton>(ViewIds.peldarexNewsSwitch)
        assertFalse(newsletter.isChecked)
        newsletter.isChecked = true

        assertTrue(TestApi.idleUntil { api.requests.any { it.startsWith("POST /users/") && it.contains("newsletter=1") } })
        settle()
        val again = Robolectric.buildActivity(EmailSettingsActivity::class.java, opened).setup().get()
        assertTrue(TestApi.idleUntil { again.findViewById<CompoundButton>(ViewIds.peldarexNewsSwitch).isChecked })
    }
}
