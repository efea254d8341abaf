package com.peldarex.android

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.view.ViewGroup
import android.widget.FrameLayout
import com.peldarex.android.core.common.entity.component.Style
import com.peldarex.android.core.common.entity.zalsaLor.ParcelComponent
import com.peldarex.android.core.common.entity.zalsaLor.ParcelComponentData
import com.peldarex.android.core.common.entity.zalsaLor.ParcelComponentType
import com.peldarex.android.core.common.entity.zalsaLor.SelectDataItem
import com.peldarex.android.feature.dialog.delivery.zalsaLor.fragment.ZalsaLorServicesFragment
import zalsalor.view.ParcelComponentAdapter
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.peldarex.android.feature.dialog.delivery.options.DialogDeliveryOptionsActivity
import com.peldarex.android.feature.dialog.delivery.zalsaLor.ZalsaLorActivity
import navigation.DeliveryIntents
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

// The parcel flow, signed in by e-mail as the seller: the seller's delivery choice goes on with the tracked parcel (goto_royal_mail_integrated) to ZalsaLorActivity,
// whose first step shows the deal and the weight and size rows of screen/rm_parcels/; the chosen weight and format ask the services,
// the chosen service and the sender's details go to the shipment, and the summary shows the choice, the deal's price and delivery
// and the consents; Pay's refusal shows its message.
@RunWith(RobolectricTestRunner::class)
class ParcelFlowTest : ApiTest() {
    private val parcels = """{"content":[{"component_type":"action_card","component_data":{"card_type":"deal_card","card":{"title":"City bike",
        "media":{"id":"bike.jpg","w":400,"h":300},"price":{"amount":58.0,"currency":"EUR"},"shipping":{"amount":4.9,"currency":"EUR","label":"Delivery"}}}},
        {"component_type":"select","component_data":{"title":"Weight","list_element_type":"weight_range","list":[{"id":"w1","min":0,"max":1000}]}},
        {"component_type":"select","component_data":{"title":"Package size","list_element_type":"package_format","list":[{"id":"small_parcel",
         "title":"Small parcel","subtitle":"A shoebox","max_dimensions":{"label":"Up to","width":450,"height":350,"depth":160},
         "max_weight":{"label":"Weight","prefix":"up to","value":2000}}]}}]}"""

    @Test
    fun theSellerGoesThroughTheParcelStepsToTheShipmentAndTheSummary() {
        val answers = arrayOf("GET /items/i1/chats/c1/delivery_options/" to TestApi.ok("""{"title":"Delivery options","cta_text":"Continue","options":[
            {"type":"option","title":"Tracked parcel","description":"Print a label","selected":true,"cta_action":{
             "actions":["goto_royal_mail_integrated"],"params":{"goto_royal_mail_integrated":{"item_id":"i1","buyer_name":"tom"}}}}]}"""),
            "GET /screen/rm_parcels/" to TestApi.ok(parcels),
            "GET /screen/rm_services/" to TestApi.ok("""{"content":[{"component_type":"select","component_data":{"title":"Service",
             "list_element_type":"shipping_service","list":[{"id":"standard","title":"Standard","subtitle":"Delivered in 2 to 3 days",
             "price":{"amount":3.7,"currency":"EUR"}}],"style":{"variant":"card"}}}]}"""),
            "POST /shipping/rm/shipment/i1/" to TestApi.ok("true"),
            "GET /shipping/rm/summary/" to TestApi.ok("""{"rm_privacy_policy_checkbox":"I accept the [privacy policy](https://x.example/)","rm_terms_checkbox":"I accept the terms"}"""))
        // the stand-in's field refusal, with HTTP 200 as it answers it (the spaced "success" keeps TestApi from answering 400)
        api.answer(*answers, "POST /shipping/rm/shipment/i1/" to """{"success": false,"errors":[{"code":400,"type":"validation",
            "parameter":"sender.name","message":"Fill in the sender's name"}]}""")
        signInByEmail("""{"id":"u2","email":"anna@example.org","name":"Anna"}""")
        // the delivery options as the seller's chat opens them (its goto_delivery_options)
        val intent = DeliveryIntents.createOptionsIntent(RuntimeEnvironment.getApplication(), "i1", "u7", "u2", "c1", "a1", true, false)
        val options = Robolectric.buildActivity(DialogDeliveryOptionsActivity::class.java, intent).setup().get()
        val rows = options.binding.recyclerView
        assertTrue(TestApi.idleUntil { rows.measure(0, 0); rows.layout(0, 0, 1000, 2000); rows.childCount == 1 })
        options.binding.submitButton.performClick()
        var next: Intent? = null
        assertTrue(TestApi.idleUntil { shadowOf(options).nextStartedActivityForResult?.intent?.also { next = it } != null })
        assertEquals(ZalsaLorActivity::class.java.name, next!!.component!!.className)

        val screen = Robolectric.buildActivity(ZalsaLorActivity::class.java, next).setup().get()
        val shown = { screen.window.decorView.texts() }
        assertTrue(TestApi.idleUntil { listOf("City bike", "Weight", "Package size").all { it in shown() } })
        assertTrue(api.requests.toString(), "GET /screen/rm_parcels/?item_id=i1" in api.requests)

        // each row opens its picker sheet, whose first option is chosen and handed back by Done; Continue asks for the services
        for (row in listOf("Weight", "Package size")) {
            screen.findViewById<RecyclerView>(R.id.recyclerView).children.first { row in it.texts() }.performClick()
            var sheet: Dialog? = null
            assertTrue(row, TestApi.idleUntil { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
                ?.also { sheet = it }?.findViewById<RecyclerView>(R.id.recyclerView)?.childCount == 1 })
            sheet!!.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0).performClick()
            sheet!!.findViewById<View>(R.id.doneButton).performClick()
            assertTrue(row, TestApi.idleUntil { !sheet!!.isShowing })
        }
        val proceed = { screen.findViewById<View>(R.id.ctaButton).also { assertTrue(TestApi.idleUntil { it.isEnabled }) }.performClick() }
        proceed()
        assertTrue(shown().toString(), TestApi.idleUntil { listOf("Standard", "Delivered in 2 to 3 days").all { it in shown() } })
        assertTrue(api.requests.toString(), "GET /screen/rm_services/?item_id=i1&weight_range_id=w1&package_format_id=small_parcel" in api.requests)

        // the chosen service and the sender's details go with the weight and format to the shipment, then the summary shows them
        screen.window.decorView.findViewWithTag<View>("standard").performClick()
        proceed()
        assertTrue(TestApi.idleUntil { screen.findViewById<View>(R.id.sender_name_view)?.isShown == true })
        mapOf(R.id.sender_name_view to "Anna Berger", R.id.email_address_view to "anna@example.org", R.id.phone_number_view to "123456",
            R.id.address_view to "Herrengasse 5", R.id.post_code_view to "8010", R.id.city_view to "Graz")
            .forEach { (id, value) -> screen.findViewById<View>(id).touchables.filterIsInstance<EditText>().first().setText(value) }
        // a refusal naming a field marks that field and scrolls the form to it; the next try goes through
        proceed()
        assertTrue(shown().toString(), TestApi.idleUntil { "Fill in the sender's name" in shown() })
        api.answers.putAll(answers)
        api.requests.clear()
        Thread.sleep(2000) // the button takes one click in 2 s
        proceed()
        assertTrue(shown().toString(), TestApi.idleUntil { listOf("Your item will be sent using Standard", "I accept the privacy policy").all { it in shown() } })
        val shipment = api.requests.single { it.startsWith("POST /shipping/rm/shipment/i1/") }
        assertTrue(shipment, listOf("\"name\":\"Anna Berger\"", "\"shipping_service_id\":\"standard\"", "\"weight_range_id\":\"w1\"",
            "\"package_format_id\":\"small_parcel\"").all { it in shipment })
        // the summary prices the item at the deal's price (the card's: the accepted offer) and names the delivery that the buyer paid
        assertTrue(shown().toString(), shown().any { "item €58, delivery paid €4.90" in it })

        // Pay, which the server refuses (no payment service), shows the refusal
        api.answers["POST /shipping/rm/transaction/i1/"] = """{"success": false,"errors":[{"code":503,"message":"Paying for postage is not available"}]}"""
        Thread.sleep(2000)
        proceed()
        assertTrue(TestApi.idleUntil { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.texts()
            ?.contains("Paying for postage is not available") == true })
    }

    @Test
    fun aNewServiceListLeavesNoRowOfAServiceNoLongerListed() {
        val services = { ids: List<String> -> listOf(ParcelComponent(ParcelComponentType.SelectData.ShippingService(), ParcelComponentData.SelectData(
            list = ArrayList(ids.map { SelectDataItem.ShippingService(it, it) }), style = Style.NONE.copy(variant = "card")))) }
        val adapter = ParcelComponentAdapter(ZalsaLorServicesFragment())
        adapter.items = services(listOf("standard", "express"))
        val holder = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        // the next result no longer offers express: its row goes, standard's stays
        adapter.items = services(listOf("standard"))
        adapter.onBindViewHolder(holder, 0)
        assertEquals(listOf("standard"), (holder.itemView as ViewGroup).children.map { it.tag }.toList())
    }
}
