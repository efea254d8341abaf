package com.peldarex.android

import android.widget.CompoundButton
import app.account.AccountRepository
import com.peldarex.android.core.common.entity.Account
import com.peldarex.android.core.common.entity.NotificationSettings
import com.peldarex.android.core.common.entity.User
import com.peldarex.android.settings.NotificationPreferencesActivity
import com.peldarex.android.settings.SettingsActivity
import di.AppComponent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Notification settings, opened from the settings screen: each switch shows the account's stored flag;
// switching on tips sends the flag to the API and the account that the API returns is stored.
@RunWith(RobolectricTestRunner::class)
class NotificationSettingsTest : ApiTest() {
    @Test
    fun theSwitchesShowTheAccountAndSwitchingOnTipsUpdatesIt() {
        api.answer("POST /users/" to TestApi.ok("""{"id":"u1","name":"anna","settings":{"push_tips":true,"push_promo":false,"push_latest_search":true}}"""))
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val accounts = (PeldarexApplication.instance.generatedComponent() as AppComponent).accountRepositoryProvider.get() as AccountRepository
        runBlocking { accounts.updateAccount(Account(id = "u1", user = User(id = "u1"), notificationSettings = NotificationSettings(false, false, true)), true) }
        settings.binding.settingsNotifications.performClick()
        val screen = Robolectric.buildActivity(NotificationPreferencesActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        val tips = screen.binding.tipsRow.toggle as CompoundButton
        val search = screen.binding.searchRow.toggle as CompoundButton

        assertTrue(TestApi.idleUntil { search.isChecked })
        assertFalse(tips.isChecked || (screen.binding.discountRow.toggle as CompoundButton).isChecked)
        tips.isChecked = true
        assertTrue(TestApi.idleUntil { runBlocking { accounts.loadAccount() }.notificationSettings.tipsAndTricks })
        assertTrue(api.requests.any { it.startsWith("POST /users/") && it.contains("settings_push_tips=1") })
        assertTrue(search.isChecked)
    }
}
