package com.peldarex.android

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.core.content.IntentCompat
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.peldarex.android.core.customviews.FormInputView
import com.peldarex.android.dialog.PostcodeInputActivity
import com.peldarex.android.feature.address.AddressActivity
import com.peldarex.android.feature.address.suggestion.AddressSuggestionActivity
import com.peldarex.android.core.common.entity.address.AddressInformation
import com.peldarex.android.feature.buynow.checkout.CheckoutActivity
import com.peldarex.android.ui.item.ShpItemActivity
import di.AppComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// A buyer's delivery address, from the checkout that the item screen's buy-now opens for a signed-in buyer: the address
// row opens the address search (from an empty UK address for a buyer who has none, from the stored one otherwise; on a phone its field, labelled
// manual-entry button and suggestions within the window), whose suggestion (searched by the typed words, then looked up in
// full) opens the address form filled with its street, postcode and city, not with the stored address. A postcode typed in the postcode screen shows each courier
// with its price to it.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class DeliveryAddressTest : ApiTest() {
    private val item = "/items/i1/" to TestApi.ok("""{"id":"i1","title":"City bike","price":120.0,"currency":"EUR","user":{"id":"u2","username":"anna"}}""")

    /** The pings, with the buy-now settings that the address form reads its countries from. */
    private val ping = "/ping/" to """{"success":true,"result":null,
        "settings":{"country_code":"AT","buy_now":{"enabled":true,"delivery_address_countries":["AT"]}}}"""

    private val tom = """{"id":"u1","username":"tom","email":"tom@example.org"}"""
    private val stored = """{"id":"a1","email":"tom@example.org","name":"Tom Berger","street":"Herrengasse 5","city":"Graz","postcode":"8010",
        "country":"Austria","country_code":"AT","phone_number":"6641234567"}"""

    private val checkout = TestApi.ok("""{"item":{"id":"i1","title":"City bike","price":120.0,"currency":"EUR"},
        "payment_summary":{"item":{"amount":"120.00","formatted_amount":"€120.00","label":"Item"},"shipping":{"amount":"3.50",
        "formatted_amount":"€3.50","label":"Delivery"},"total":{"amount":"123.50","formatted_amount":"€123.50","label":"Total"}},
        "can_suggest_address":true,"can_apply_vouchers":false,"checksum":"x1","default_address":$stored}""")

    /** The signed-in buyer's checkout, opened by the item screen's buy-now, and the address search that its [row] opens. */
    private fun openTheAddressSearch(row: (CheckoutActivity) -> View, checkout: String, addresses: String, vararg more: Pair<String, String>): Pair<CheckoutActivity, Intent> {
        api.answer(ping, item, "GET /items/i1/checkout/" to checkout, "GET /users/profile/address/" to TestApi.ok(addresses), *more)
        val main = signInByEmail(tom)
        val intent = Intent(main, ShpItemActivity::class.java).putExtra("extra_item_id", "i1")
        val itemScreen = Robolectric.buildActivity(ShpItemActivity::class.java, intent).setup().get()
        assertTrue(TestApi.idleUntil { itemScreen.itemLoaded })
        itemScreen.onBuyNowClicked()
        val screen = Robolectric.buildActivity(CheckoutActivity::class.java, shadowOf(itemScreen).nextStartedActivity).setup().get()
        assertTrue(TestApi.idleUntil { screen.window.decorView.texts().contains("€123.50") })

        while (shadowOf(screen).nextStartedActivityForResult != null) Unit
        row(screen).tapSeen()
        var search: Intent? = null
        assertTrue(TestApi.idleUntil { shadowOf(screen).nextStartedActivityForResult?.intent?.also { search = it } != null })
        assertEquals(AddressSuggestionActivity::class.java.name, search!!.component!!.className)
        return screen to search
    }

    private fun startAddress(search: Intent) =
        IntentCompat.getParcelableExtra(search, "EXTRA_ADDRESS_INFORMATION_DATA", AddressInformation::class.java)!!.address!!

    // A buyer with no address yet: the delivery row's search starts from the app's empty address in GB, whatever the ping's country.
    @Test
    fun theSearchOfABuyerWithoutAnAddressStartsFromAnEmptyUkAddress() {
        val (_, search) = openTheAddressSearch({ it.binding.deliveryContainer }, checkout.replace(",\"default_address\":$stored", ""), "[]")
        val address = startAddress(search)
        assertEquals("GB" to "", address.countryCode to address.street)
    }

    @Test
    fun aSuggestedAddressFillsTheFormOfABuyerWithAnAddress() {
        val (screen, search) = openTheAddressSearch({ it.binding.addressContainer }, checkout, "[$stored]",
            "GET /suggest/address/" to TestApi.ok("""[{"id":"ad1","type":"Address","text":"Mariahilfer Strasse 10","description":"1060 Vienna","address_count":1}]"""),
            "GET /suggest/address/detail/" to TestApi.ok("""{"id":"ad1","street":"Mariahilfer Strasse 10","city":"Vienna","postcode":"1060","country_code":"AT","country":"Austria"}"""))
        val texts = { screen.window.decorView.texts() }
        // the search starts from the buyer's stored address
        assertEquals("Herrengasse 5", startAddress(search).street)
        val suggestions = Robolectric.buildActivity(AddressSuggestionActivity::class.java, search).setup().get()
        // on a phone: the field and the labelled manual-entry button within the window, then the suggestion
        shadowOf(Looper.getMainLooper()).idle()
        val manual = suggestions.binding.manualEntryButton
        assertTrue(suggestions.binding.searchInput.seenWhole() && manual.seenWhole() && manual.texts() == listOf("Enter address manually"))
        suggestions.binding.searchInput.setText("Mariahilfer")
        val rows = suggestions.binding.recyclerView
        assertTrue(TestApi.idleUntil { rows.childCount == 1 })
        rows.getChildAt(0).tapSeen()

        var formIntent: Intent? = null
        assertTrue(TestApi.idleUntil { shadowOf(suggestions).nextStartedActivityForResult?.intent?.also { formIntent = it } != null })
        val form = Robolectric.buildActivity(AddressActivity::class.java, formIntent).setup().get()
        val shown = { id: Int -> form.findViewById<FormInputView>(id).texts() }
        assertTrue(TestApi.idleUntil { shown(R.id.postCodeView).any { it.contains("1060") } })
        assertTrue(shown(R.id.streetView).any { it.contains("Mariahilfer Strasse 10") } && shown(R.id.cityView).any { it.contains("Vienna") })

        // the buyer's name, e-mail and phone complete it; saved, the address goes back through the search to the checkout
        val type = { id: Int, text: String -> form.findViewById<ViewGroup>(id).touchables.filterIsInstance<EditText>().first().setText(text) }
        type(R.id.fullNameView, "Tom Berger")
        type(R.id.emailView, "tom@example.org")
        type(R.id.phoneNumberView, "6641234567")
        api.answer("POST /users/profile/address/a1/" to TestApi.ok("""{"id":"a1","email":"tom@example.org","name":"Tom Berger","street":"Mariahilfer Strasse 10",
            "city":"Vienna","postcode":"1060","country":"Austria","country_code":"AT","phone_number":"6641234567"}"""))
        form.binding.addAddressButton.tapSeen()
        assertTrue(TestApi.idleUntil { form.isFinishing })
        // checked (preview), then stored as the buyer's shipping address (the checkout's, changed), with the dial code of the ping's country
        val posts = api.requests.filter { it.startsWith("POST /users/profile/address/") }
        assertTrue(posts.toString(), posts.size == 2 && posts.all { it.contains("6641234567") && it.contains("\n43\r") } && posts[1].contains("shipping"))
        shadowOf(suggestions).receiveResult(formIntent, Activity.RESULT_OK, shadowOf(form).resultIntent)
        assertTrue(suggestions.isFinishing)
        shadowOf(screen).receiveResult(search, Activity.RESULT_OK, shadowOf(suggestions).resultIntent)
        assertTrue(TestApi.idleUntil { texts().any { it.contains("Mariahilfer Strasse 10") } })
    }

    @Test
    fun aPostcodeShowsTheCouriersAndTheirPricesForIt() {
        api.answer("GET /users/profile/address/" to TestApi.ok("[]"), "GET /shipping/p2g/quote/" to TestApi.ok("""[
            {"service":"hermes","service_name":"Hermes","icon_id":"hermes","price":{"currency":"EUR","value":"3.50"}},
            {"service":"dpd","service_name":"DPD","icon_id":"dpd","price":{"currency":"EUR","value":"4.50"}}]"""))
        (PeldarexApplication.instance.generatedComponent() as AppComponent).sessionManagerProvider.get().onLoggedIn()
        // opened as the make-offer dialog's delivery line opens it, with the listing's id
        val intent = Intent(RuntimeEnvironment.getApplication(), PostcodeInputActivity::class.java).putExtra("extra-item-id", "i1")
        val screen = Robolectric.buildActivity(PostcodeInputActivity::class.java, intent).setup().get()
        screen.binding.postcodeInput.setText("1060")

        assertTrue(TestApi.idleUntil { screen.binding.courierOptions.childCount == 2 })
        assertTrue(api.requests.any { it.startsWith("GET /shipping/p2g/quote/?item_id=i1") && it.contains("1060") })
        val shown = screen.binding.courierOptions.texts()
        assertTrue(shown.toString(), listOf("3.50", "4.50").all { price -> shown.any { it.contains(price) } })
    }
}
