package com.peldarex.android

import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import com.peldarex.android.settings.SettingsActivity
import com.peldarex.android.ui.subscription.SubscriptionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Premium from the settings of a user signed in by e-mail: the subscription screen shows the server's tiers (store/manage_subscriptions/), the default
// one with its features and call to action; the other tier's button shows that tier. Google Play (the billing stand-in)
// sells nothing here, so subscribing ends in the screen's error state, nothing bought.
@RunWith(RobolectricTestRunner::class)
class SubscriptionTest : ApiTest() {
    private fun tier(id: String, theme: String, title: String, feature: String, cta: String) = """{"subscription":{"id":"$id","type":"none","theme":"$theme"},
        "header":{"title":"$title","subtitle":""},"features":[{"title":"$feature","description":"$feature, all year"}],
        "footer":{"cta":{"subscribe":"$cta"},"footnote":{"subscribe":"Bought through Google Play."}}}"""

    @Test
    fun premiumShowsTheServersTiersWithTheirFeaturesAndSubscribingIsNotAvailable() {
        api.answer("GET /store/manage_subscriptions/" to TestApi.ok("""{"subscriptions":[${tier("premium_month", "green", "Premium", "No ads", "Subscribe")},
            ${tier("pro_month", "purple", "Pro", "Top placement", "Subscribe to Pro")}],
            "links":[{"text":"Terms","action":"marketplace://action/"},{"text":"Privacy","action":"marketplace://action/"}],"default_tab":"premium_month"}"""))
        // The settings (from the profile tab's toolbar) of a user signed in by e-mail from the start.
        val settings = signInByEmail("""{"id":"u1","email":"marta@example.org","name":"Marta Keller"}""").let { Robolectric.buildActivity(SettingsActivity::class.java).setup().get() }
        settings.binding.settingsPremium.performClick()
        val next = shadowOf(settings).nextStartedActivity
        assertEquals(SubscriptionActivity::class.java.name, next.component?.className)

        val premium = Robolectric.buildActivity(SubscriptionActivity::class.java, next).setup().get()
        assertTrue(TestApi.idleUntil { premium.binding.headerTitle.text.toString() == "Premium" })
        assertTrue(premium.window.decorView.texts().containsAll(listOf("No ads", "No ads, all year", "Subscribe")))

        // The other tier, picked by its button.
        premium.binding.tierTwo.performClick()
        assertEquals("Pro", premium.binding.headerTitle.text.toString())
        assertTrue(premium.window.decorView.texts().containsAll(listOf("Top placement", "Top placement, all year", "Subscribe to Pro")))
        assertFalse(premium.window.decorView.texts().contains("No ads"))

        premium.binding.subscribeButton.performClick()
        // Play has no details for the tier here: the purchase ends in the screen's error state (no message).
        assertTrue(TestApi.idleUntil { (premium.viewModel.errorLiveData.value as? StatusResult<*>)?.state == LoadState.ERROR })
        assertFalse(api.requests.any { it.contains("/store/buy/") })
    }
}
