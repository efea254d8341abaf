package com.peldarex.android

import android.widget.CompoundButton
import app.resources10.ViewIds
import com.peldarex.android.settings.email.EmailSettingsActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// E-mail settings: switching on the newsletter sends the account's newsletter flag to the API.
@RunWith(RobolectricTestRunner::class)
class EmailSettingsTest : ApiTest() {
    @Test
    fun switchingOnTheNewsletterUpdatesTheAccount() {
        api.answer("POST /users/" to TestApi.ok("""{"id":"u1","name":"anna"}"""))
        val settings = Robolectric.buildActivity(EmailSettingsActivity::class.java).setup().get()
        settings.findViewById<CompoundButton>(ViewIds.peldarexNewsSwitch).isChecked = true

        assertTrue(TestApi.idleUntil { api.requests.any { it.startsWith("POST /users/") && it.contains("newsletter=1") } })
    }
}
