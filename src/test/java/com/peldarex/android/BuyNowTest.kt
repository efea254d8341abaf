package com.peldarex.android

import android.content.Intent
import com.peldarex.android.feature.buynow.checkout.CheckoutActivity
import com.peldarex.android.ui.item.ShpItemActivity
import di.AppComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// Buying an item now: for a logged-in buyer the item screen's buy-now opens the checkout for that
// item, which asks the API for the item's checkout.
@RunWith(RobolectricTestRunner::class)
class BuyNowTest : ApiTest() {
    @Test
    fun buyNowOpensTheCheckoutOfTheItem() {
        api.answer("/items/i1/" to TestApi.ok("""{"id":"i1","title":"City bike","price":120.0,"currency":"EUR",
            "media":[{"id":"bike.jpg","w":400,"h":300}],"user":{"id":"u2","username":"anna"}}"""))
        (PeldarexApplication.instance.generatedComponent() as AppComponent).sessionManagerProvider.get().onLoggedIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), ShpItemActivity::class.java).putExtra("extra_item_id", "i1")
        val item = Robolectric.buildActivity(ShpItemActivity::class.java, intent).setup().get()
        assertTrue(TestApi.idleUntil { item.itemLoaded })
        item.onBuyNowClicked()

        val checkoutIntent = shadowOf(item).nextStartedActivity
        assertEquals(CheckoutActivity::class.java.name, checkoutIntent.component!!.className)
        val checkout = Robolectric.buildActivity(CheckoutActivity::class.java, checkoutIntent).setup().get()
        assertTrue(TestApi.idleUntil { api.requests.any { it.contains("checkout") && it.contains("i1") } })
        assertFalse(checkout.isFinishing)
    }
}
