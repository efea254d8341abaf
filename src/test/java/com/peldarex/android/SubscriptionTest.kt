package com.peldarex.android

import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import com.peldarex.android.settings.SettingsActivity
import com.peldarex.android.ui.subscription.SubscriptionActivity
import di.AppComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Premium from the settings: the subscription screen shows the server's tier (store/manage_subscriptions/) with its
// call to action; Google Play (the billing stand-in) sells nothing here, so subscribing ends in the
// screen's error state, nothing bought.
@RunWith(RobolectricTestRunner::class)
class SubscriptionTest : ApiTest() {
    @Test
    fun premiumShowsTheServersTierAndSubscribingIsNotAvailable() {
        api.answer("GET /store/manage_subscriptions/" to TestApi.ok("""{"subscriptions":[{"subscription":{"id":"premium_month","type":"none","theme":"green"},
            "header":{"title":"Premium","subtitle":"No ads"},"features":[{"title":"No ads","description":"Browse without ads"}],
            "footer":{"cta":{"subscribe":"Subscribe"},"footnote":{"subscribe":"Bought through Google Play."}}}],
            "links":[{"text":"Terms","action":"marketplace://action/"},{"text":"Privacy","action":"marketplace://action/"}],"default_tab":"premium_month"}"""))
        (PeldarexApplication.instance.generatedComponent() as AppComponent).sessionManagerProvider.get().onLoggedIn()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.binding.settingsPremium.performClick()
        val next = shadowOf(settings).nextStartedActivity
        assertEquals(SubscriptionActivity::class.java.name, next.component?.className)

        val premium = Robolectric.buildActivity(SubscriptionActivity::class.java, next).setup().get()
        assertTrue(TestApi.idleUntil { premium.binding.headerTitle.text.toString() == "Premium" && premium.window.decorView.texts().contains("Subscribe") })
        premium.binding.subscribeButton.performClick()
        // Play has no details for the tier here: the purchase ends in the screen's error state (no message).
        assertTrue(TestApi.idleUntil { (premium.viewModel.errorLiveData.value as? StatusResult<*>)?.state == LoadState.ERROR })
        assertFalse(api.requests.any { it.contains("/store/buy/") })
    }
}
