/*
 * Opens DialogActivity on a chat whose floating bottom sheet carries a "Buy now" button, and
 * clicks that button. The test then takes the intent the chat starts for a result and builds
 * CheckoutActivity from that same intent. Only two requests are answered: the chat itself and the
 * negotiated checkout. The last check waits for the item and total amounts from the checkout's
 * payment_summary.
 */
package com.peldarex.android

import android.content.Intent
import android.widget.TextView
import androidx.core.os.bundleOf
import com.peldarex.android.feature.buynow.checkout.CheckoutActivity
import com.peldarex.android.feature.dialog.DialogActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// Buying at an accepted offer: the buyer's chat of the deal offers the goto_negotiated_checkout activity, which opens
// the checkout for the chat's item at the negotiated price (checkout_negotiated) and shows the offer's price and total.
@RunWith(RobolectricTestRunner::class)
class NegotiatedCheckoutTest : ApiTest() {
    /**
     * The chat's bottom-sheet button carries the activity goto_negotiated_checkout with item_id
     * i1. The item's list price of €120.00 appears nowhere in the checkout's expected texts.
     */
    private val chat = """{"id":"c1","my_id":"u7","my_role":"buyer","item":{"id":"i1","title":"City bike",
        "price":{"amount":120.0,"currency":"EUR","formatted_amount":"€120.00"},"is_sold":false,"media_id":"bike.jpg"},
        "me":{"id":"u7","username":"tom"},"other_party":{"id":"u2","username":"anna"},"deal_state":"accepted","entries":[],
        "floating_bottom_sheet":{"title":"Your offer was accepted","buttons":[{"text":"Buy now","type":"primary",
        "activity":"goto_negotiated_checkout","activity_params":{"item_id":"i1"}}]},"allowed_activities":{"send_message":true}}"""
    /**
     * The summary's item amount (€95.00) is below the item's price of 120.0. The final check can
     * therefore pass only on the summary's formatted amounts.
     */
    private val checkout = """{"item":{"id":"i1","title":"City bike","price":120.0,"currency":"EUR"},"payment_summary":{
        "item":{"amount":"95.00","formatted_amount":"€95.00","label":"Item"},"total":{"amount":"99.90","formatted_amount":"€99.90","label":"Total"}},
        "can_apply_vouchers":true,"checksum":"x1"}"""

    @Test
    fun theBuyersDealChatOpensTheNegotiatedCheckout() {
        api.answer("GET /items/i1/chats/c1/" to TestApi.ok(chat), "GET /items/i1/checkout_negotiated/" to TestApi.ok(checkout))
        val chatScreen = Robolectric.buildActivity(DialogActivity::class.java, Intent(RuntimeEnvironment.getApplication(), DialogActivity::class.java)
            .putExtras(bundleOf("item_id" to "i1", "ag_id" to "c1"))).setup().get()
        // buy is a lambda that searches again on every call, because the sheet's views can change
        // after the chat loads. It matches the exact text among the sheet's touchables.
        val buy = { chatScreen.binding.fbsDefault.touchables.firstOrNull { (it as? TextView)?.text == "Buy now" } }
        assertTrue(TestApi.idleUntil { buy()?.isShown == true })
        // Converts 48 dp to pixels through the display density; for example, at density 2.0 the
        // button needs at least 96 px.
        assertTrue(buy()!!.height >= 48 * buy()!!.resources.displayMetrics.density) // a control of a finger's size
        buy()!!.performClick()

        var intent: Intent? = null
        // Robolectric's nextStartedActivityForResult takes the entry off its queue, so the intent
        // is saved with also while polling.
        assertTrue(TestApi.idleUntil { shadowOf(chatScreen).nextStartedActivityForResult?.intent?.also { intent = it } != null })
        assertEquals(CheckoutActivity::class.java.name, intent!!.component!!.className)
        // Building the screen from the captured intent gives the checkout exactly the extras the
        // chat passed.
        val screen = Robolectric.buildActivity(CheckoutActivity::class.java, intent).setup().get()
        assertTrue(TestApi.idleUntil { screen.window.decorView.texts().containsAll(listOf("€95.00", "€99.90")) })
    }
}
