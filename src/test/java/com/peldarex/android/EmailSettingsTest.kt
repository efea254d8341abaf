package com.peldarex.android

import android.widget.CompoundButton
import app.resources10.ViewIds
import com.peldarex.android.settings.email.EmailSettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

// E-mail settings, opened from the settings screen after an e-mail log-in: opening them shows the account's flags and
// sends nothing; switching on the newsletter sends the account's newsletter flag to the API, whose good answer shows no
// failure (promotions mails being off), and the screen opened again shows it on.
@RunWith(RobolectricTestRunner::class)
class EmailSettingsTest : ApiTest() {
    @Test
    fun switchingOnTheNewsletterIsSentAndKept() {
        val settings = signInByEmail("""{"id":"u1","email":"anna@example.org","name":"anna","settings":{"enoc":true}}""").openSettings()
        api.answers["POST /users/"] = TestApi.ok("""{"id":"u1","email":"anna@example.org","name":"anna","settings":{"enoc":true},"date_nl_subscription":1700000000}""")
        settings.binding.settingsEmails.performClick()
        val opened = shadowOf(settings).nextStartedActivity
        val screen = Robolectric.buildActivity(EmailSettingsActivity::class.java, opened).setup().get()
        assertTrue(TestApi.idleUntil { screen.findViewById<CompoundButton>(ViewIds.sellBuyActivitySwitch).isChecked })
        settle()
        assertFalse(api.requests.toString(), api.requests.any { it.startsWith("POST /users/") })
        val newsletter = screen.findViewById<CompoundButton>(ViewIds.peldarexNewsSwitch)
        assertFalse(newsletter.isChecked)
        newsletter.isChecked = true

        assertTrue(TestApi.idleUntil { api.requests.any { it.startsWith("POST /users/") && it.contains("newsletter=1") } })
        settle()
        assertFalse(ShadowToast.showedToast(screen.getString(R.string.Email_Settings_Failure)))
        assertEquals(1, api.requests.count { it.startsWith("POST /users/") })
        val again = Robolectric.buildActivity(EmailSettingsActivity::class.java, opened).setup().get()
        assertTrue(TestApi.idleUntil { again.findViewById<CompoundButton>(ViewIds.peldarexNewsSwitch).isChecked })
    }
}
