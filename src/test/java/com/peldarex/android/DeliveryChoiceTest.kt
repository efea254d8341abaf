/*
 * Signed in as u2, the same id passed into the options intent, the delivery options screen is
 * opened with a canned options answer. Submitting the preselected option should start the postage
 * tutorial screen, which is then built from that captured intent and checked for the address.
 */
package com.peldarex.android

import android.content.Intent
import com.peldarex.android.feature.dialog.delivery.options.DialogDeliveryOptionsActivity
import com.peldarex.android.feature.dialog.postagetutorial.PostageTutorialActivity
import navigation.DeliveryIntents
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The seller's delivery choice, signed in by e-mail (opened as the chat's goto_delivery_options opens it) goes on with the chosen courier to the
// shipping instructions of the deal, which show where to send the item: the buyer's address that the option's action carries.
@RunWith(RobolectricTestRunner::class)
class DeliveryChoiceTest : ApiTest() {
    @Test
    fun theChosenCourierLeadsToTheShippingInstructionsWithTheBuyersAddress() {
        // The one option is already selected. Its cta_action names goto_shipping_instructions,
        // whose params carry the service and a newline-separated buyer address.
        api.answer("GET /items/i1/chats/c1/delivery_options/" to TestApi.ok("""{"title":"Delivery options","cta_text":"Continue","options":[
            {"type":"option","title":"Hermes","description":"EUR 3.50 (up to 2 kg)","icon":{"icon_id":"hermes"},"selected":true,"cta_action":{
             "actions":["goto_shipping_instructions"],"params":{"goto_shipping_instructions":{"service":"hermes","delivery_address":"Tom Berger\nHerrengasse 5\n8010 Graz"}}}}]}"""))
        signInByEmail("""{"id":"u2","email":"anna@example.org","name":"Anna"}""")
        val intent = DeliveryIntents.createOptionsIntent(RuntimeEnvironment.getApplication(), "i1", "u7", "u2", "c1", "a1", true, false)
        val options = Robolectric.buildActivity(DialogDeliveryOptionsActivity::class.java, intent).setup().get()
        val rows = options.binding.recyclerView
        // Each poll measures and lays out the list by hand, because the RecyclerView gets no child
        // rows until a layout pass.
        assertTrue(TestApi.idleUntil { rows.measure(0, 0); rows.layout(0, 0, 1000, 2000); rows.childCount == 1 })
        options.binding.submitButton.performClick()

        var next: Intent? = null
        // The started intent is saved inside the poll, since reading it takes it off the shadow's
        // queue.
        assertTrue(TestApi.idleUntil { shadowOf(options).nextStartedActivityForResult?.intent?.also { next = it } != null })
        assertEquals(PostageTutorialActivity::class.java.name, next!!.component!!.className)
        val tutorial = Robolectric.buildActivity(PostageTutorialActivity::class.java, next).setup().get()
        // Each address line is matched with contains, so the check holds whether the address shows
        // as one text or several.
        assertTrue(TestApi.idleUntil { tutorial.window.decorView.texts().any { it.contains("Herrengasse 5") && it.contains("8010 Graz") } })
    }
}
