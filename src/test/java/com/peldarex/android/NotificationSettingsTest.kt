/*
 * Both tests sign in with an account JSON, open settings, click the notifications row, and build
 * NotificationPreferencesActivity from the intent the settings screen started. The first test
 * checks each switch against the account's flags and turns tips on while POST /users/ answers with
 * push_tips true. It then reopens the screen from the same intent to see the stored value. The
 * second test makes POST /users/ fail and checks that the unsaved level is not marked.
 */
package com.peldarex.android

import android.widget.CompoundButton
import com.peldarex.android.settings.NotificationPreferencesActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Notification settings, opened from the settings screen after an e-mail log-in: each switch shows the signed-in
// user's flag; switching on tips sends the flag to the API, and the account that the API returns is stored, so
// that the screen opened again shows it.
@RunWith(RobolectricTestRunner::class)
class NotificationSettingsTest : ApiTest() {
    @Test
    fun theSwitchesShowTheAccountAndSwitchingOnTipsIsKept() {
        // The shared tail of both account JSONs, which also closes the settings and account
        // objects, so the two accounts differ only in push_tips.
        val flags = """"push_promo":false,"push_latest_search":true}}"""
        val settings = signInByEmail("""{"id":"u1","email":"anna@example.org","name":"anna","settings":{"push_tips":false,$flags""").openSettings()
        // Set after sign-in, so the sign-in still sees push_tips false and only the later POST
        // returns true.
        api.answers["POST /users/"] = TestApi.ok("""{"id":"u1","email":"anna@example.org","name":"anna","settings":{"push_tips":true,$flags""")
        settings.binding.settingsNotifications.performClick()
        val opened = shadowOf(settings).nextStartedActivity
        val screen = Robolectric.buildActivity(NotificationPreferencesActivity::class.java, opened).setup().get()
        val tips = screen.binding.tipsRow.toggle as CompoundButton
        val search = screen.binding.searchRow.toggle as CompoundButton

        // Waits on search first, because the switches are filled only after loading; tips and
        // discount are read afterwards.
        assertTrue(TestApi.idleUntil { search.isChecked })
        assertFalse(tips.isChecked || (screen.binding.discountRow.toggle as CompoundButton).isChecked)
        // Setting isChecked in code fires the CompoundButton's change listener, just as a tap
        // would.
        tips.isChecked = true
        assertTrue(TestApi.idleUntil { api.requests.any { it.startsWith("POST /users/") && it.contains("settings_push_tips=1") } })
        // settle() runs before the reopen, so the stored account comes from the POST reply.
        settle()
        // The screen is reopened with the same intent, so only stored state can make it differ.
        val again = Robolectric.buildActivity(NotificationPreferencesActivity::class.java, opened).setup().get()
        assertTrue(TestApi.idleUntil { (again.binding.tipsRow.toggle as CompoundButton).isChecked })
        assertTrue((again.binding.searchRow.toggle as CompoundButton).isChecked)
    }

    @Test
    fun aLevelThatTheServerDidNotSaveIsNotShownAsChosen() {
        val settings = signInByEmail("""{"id":"u1","email":"anna@example.org","name":"anna","settings":{"nlevel":"all"}}""").openSettings()
        // Every POST /users/ in this test gets the error answer.
        api.answers["POST /users/"] = TestApi.error("Something went wrong")
        settings.binding.settingsNotifications.performClick()
        val screen = Robolectric.buildActivity(NotificationPreferencesActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        // Settles first, so the tap lands on a screen already showing the account's level.
        settle()
        screen.binding.firstLevelRow.tap()

        // The tap asks the server for the minimal level.
        assertTrue(TestApi.idleUntil { api.requests.any { it.startsWith("POST /users/") && it.contains("settings_nlevel=minimal") } })
        // After the refusal, the minimal mark stays hidden and the default mark shows.
        assertTrue(TestApi.idleUntil { screen.binding.defaultLevelCheck.isShown && !screen.binding.minimalLevelCheck.isShown })
    }
}
