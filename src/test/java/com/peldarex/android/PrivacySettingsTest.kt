package com.peldarex.android

import app.account.AccountRepository
import com.peldarex.android.core.common.entity.AdsPersonalisationLevel
import com.peldarex.elisa.settings.PrivacySettingsActivity
import com.peldarex.android.ui.settings.AccountSettingsActivity
import android.app.AlertDialog
import android.view.View
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import di.AppComponent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// Privacy settings, after an e-mail log-in: the signed-in user's ads level is marked; choosing less relevant ads
// marks that row, sends the level to the API and stores the account that the API returns. The account settings'
// privacy row shows the consent form.
@RunWith(RobolectricTestRunner::class)
class PrivacySettingsTest : ApiTest() {
    @Test
    fun theStoredLevelIsMarkedAndChoosingLessRelevantAdsSendsIt() {
        api.answer("POST /users/" to TestApi.ok("""{"id":"u1","name":"anna","settings":{"personalised_ads":"declined"}}"""))
        signInByEmail("""{"id":"u1","email":"anna@example.org","name":"anna","settings":{"personalised_ads":"accepted"}}""")
        val accounts = (PeldarexApplication.instance.generatedComponent() as AppComponent).accountRepositoryProvider.get() as AccountRepository
        val screen = Robolectric.buildActivity(PrivacySettingsActivity::class.java).setup().get()
        val most = screen.binding.mostRelevantAds.root
        val less = screen.binding.lessRelevantAds.root

        assertTrue(TestApi.idleUntil { most.isSelected })
        less.performClick()
        assertTrue(less.isSelected)
        assertFalse(most.isSelected)
        assertTrue(TestApi.idleUntil { runBlocking { accounts.loadAccount() }.adsPersonalisationLevel == AdsPersonalisationLevel.LEAST_RELEVANT })
        assertTrue(api.requests.any { it.startsWith("POST /users/") && it.contains("settings_personalised_ads=declined") })
    }

    @Test
    fun theAccountSettingsPrivacyRowShowsTheConsentForm() {
        api.answer()
        val settings = signInByEmail("""{"id":"u1","email":"anna@example.org","name":"anna"}""").openSettings()
        settings.binding.settingsAccountSettings.performClick()
        val account = Robolectric.buildActivity(AccountSettingsActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        assertTrue(TestApi.idleUntil { account.findViewById<View>(R.id.privacySettingsButton)?.isShown == true })
        val before = ShadowDialog.getLatestDialog()
        account.findViewById<View>(R.id.privacySettingsButton).performClick()

        // the dialog that the tap opens is the consent platform's privacy options form
        assertTrue(TestApi.idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it !== before && it.isShowing }
            ?.let { shadowOf(it).title.toString() } == "Privacy options" })
    }
}
