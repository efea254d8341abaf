/*
 * Stubs the two GET answers for the chat and its delivery options, signs in, then drives the real
 * screens under Robolectric. The chat screen is built from an intent carrying the item and chat
 * ids, and its bottom-sheet button is clicked. The intent that the chat starts for a result is
 * then fed into a second Robolectric activity. Each check hands a condition to TestApi.idleUntil
 * and asserts its result, because the screens fill in only after their calls answer.
 */
package com.peldarex.android

import android.content.Intent
import android.widget.TextView
import androidx.core.os.bundleOf
import com.peldarex.android.feature.dialog.DialogActivity
import com.peldarex.android.feature.dialog.delivery.options.DialogDeliveryOptionsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The seller's delivery options of a deal, signed in by e-mail: the seller's chat of an accepted offer offers the goto_delivery_options
// activity, which opens the delivery options of the chat; they show each courier that the server offers, with its price.
@RunWith(RobolectricTestRunner::class)
class SellerDeliveryOptionsTest : ApiTest() {
    /**
     * The chat has my_role seller and deal_state accepted, and its floating_bottom_sheet has a
     * single button carrying goto_delivery_options; the test later finds that button by its text.
     */
    private val chat = """{"id":"c1","my_id":"u2","my_role":"seller","item":{"id":"i1","title":"City bike",
        "price":{"amount":120.0,"currency":"EUR","formatted_amount":"€120.00"},"is_sold":false,"media_id":"bike.jpg"},
        "me":{"id":"u2","username":"anna"},"other_party":{"id":"u7","username":"tom"},"deal_state":"accepted","respond_to_activity_id":"a1",
        "entries":[{"id":"a2","type":"acceptance","user":{"id":"u2","username":"anna"},"offer":{"item":{"amount":"95.00","formatted_amount":"€95.00","label":"Offer"}}}],
        "floating_bottom_sheet":{"title":"How will you send it?","buttons":[{"text":"Delivery options","type":"primary","activity":"goto_delivery_options"}]},
        "allowed_activities":{"send_message":true}}"""

    @Test
    fun theSellerSeesTheDealsDeliveryOptions() {
        // The stubs are set before sign-in and screen setup because the chat screen asks for the
        // chat as it starts; the options answer holds two entries, so the list later waits for
        // exactly two children.
        api.answer("GET /items/i1/chats/c1/" to TestApi.ok(chat),
            "GET /items/i1/chats/c1/delivery_options/" to TestApi.ok("""{"title":"Delivery options","cta_text":"Continue","options":[
                {"type":"option","title":"Hermes","description":"EUR 3.50 (up to 2 kg)","icon":{"icon_id":"hermes"},"badge_label":"Cheapest","selected":true,
                 "cta_action":{"actions":["goto_shipping_instructions"]}},
                {"type":"option","title":"DPD","description":"EUR 4.50 (up to 2 kg)","icon":{"icon_id":"dpd"},"selected":false,
                 "cta_action":{"actions":["goto_shipping_instructions"]}}]}"""))
        signInByEmail("""{"id":"u2","email":"anna@example.org","name":"Anna"}""")
        // the chat as the inbox's row opens it
        val chatScreen = Robolectric.buildActivity(DialogActivity::class.java, Intent(RuntimeEnvironment.getApplication(), DialogActivity::class.java)
            .putExtras(bundleOf("item_id" to "i1", "ag_id" to "c1"))).setup().get()
        // A lambda rather than a value: the sheet's views exist only once the chat has loaded, so
        // each call searches the touchables again.
        val button = { chatScreen.binding.fbsDefault.touchables.firstOrNull { (it as? TextView)?.text == "Delivery options" } }
        assertTrue(TestApi.idleUntil { button()?.isShown == true })
        button()!!.performClick()

        var intent: Intent? = null
        // The also copies the intent into the outer var as soon as the shadow reports one, so the
        // condition both waits and keeps the result.
        assertTrue(TestApi.idleUntil { shadowOf(chatScreen).nextStartedActivityForResult?.intent?.also { intent = it } != null })
        assertEquals(DialogDeliveryOptionsActivity::class.java.name, intent!!.component!!.className)
        val options = Robolectric.buildActivity(DialogDeliveryOptionsActivity::class.java, intent).setup().get()
        val rows = options.binding.recyclerView
        // Measuring and laying out by hand inside the condition gives the RecyclerView a size;
        // without a layout pass it binds no rows and childCount stays 0.
        assertTrue(TestApi.idleUntil { rows.measure(0, 0); rows.layout(0, 0, 1000, 2000); rows.childCount == 2 })
        val shown = options.window.decorView.texts()
        assertTrue(shown.toString(), listOf("Hermes", "EUR 3.50 (up to 2 kg)", "DPD", "EUR 4.50 (up to 2 kg)").all { it in shown })
    }
}
