/*
 * The first test fills ShippingAddressActivity, picks a country with pickCountry, and follows the
 * started intents to PayPalCheckoutActivity, which opens the order link from the server. Reopening
 * the shipping screen then shows the address that was kept. The second test triggers the ping by
 * launching MainActivity and logging in. It checks that the billing picker offers exactly the
 * ping's countries and that saving posts the address, then opens two more address screens. Both
 * tests store an account through the application's generated component before opening any address
 * screen.
 */
package com.peldarex.android

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.time.Duration
import androidx.core.content.IntentCompat
import androidx.core.os.bundleOf
import app.account.AccountRepository
import app.paypal.country.CountryAdapter
import app.paypal.country.CountryViewHolder
import com.google.android.material.textfield.TextInputLayout
import com.peldarex.android.core.common.entity.Account
import com.peldarex.android.core.common.entity.Address
import com.peldarex.android.core.common.entity.User
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.dialog.PayPalAddressInputActivity
import com.peldarex.android.paypal.BillingAddressActivity
import com.peldarex.android.paypal.BillingAddressEditActivity
import com.peldarex.android.paypal.PayPalCheckoutActivity
import com.peldarex.android.paypal.ShippingAddressActivity
import com.peldarex.android.paypal.country.CountrySelectionActivity
import com.peldarex.android.ui.tab.MainActivity
import di.AppComponent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// PayPal's address screens, opened as their openers in the app open them: the shipping address of a PayPal checkout
// (with the item) goes on, with a country from the picker, to the PayPal order with that address, and is offered again next
// time; after the start's ping, the billing address's country picker lists the ping's PayPal billing countries and saving
// sends the address to the server; the other address screens open and show their labelled fields.
@RunWith(RobolectricTestRunner::class)
class PayPalAddressTest : ApiTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Cast to AppComponent to reach the repository and session providers.
     */
    private val component get() = PeldarexApplication.instance.generatedComponent() as AppComponent

    /** Taps a row of the country picker that `screen` opened for a result, and hands the pick back to it. */
    private fun pickCountry(screen: Activity, tap: View, name: String): List<String> {
        tap.performClick()
        // Also draining nextStartedActivity keeps the picker's launch from being returned by a
        // later nextStartedActivity call that expects the next screen.
        val request = shadowOf(screen).nextStartedActivityForResult.also { shadowOf(screen).nextStartedActivity }
        val picker = Robolectric.buildActivity(CountrySelectionActivity::class.java, request.intent).setup().get()
        val list = picker.binding.recyclerView
        // The list gets its adapter only after the countries load.
        assertTrue(TestApi.idleUntil { list.adapter != null })
        val countries = (list.adapter as CountryAdapter).countries
        // Instead of laying out the list, one view holder is built by hand and bound to the named
        // country's position. The name must be in the list.
        val row = list.adapter!!.createViewHolder(list, 0) as CountryViewHolder
        list.adapter!!.bindViewHolder(row, countries.indexOfFirst { it.name == name })
        row.container.performClick()
        // Hands the picker's result code and intent back to the screen as its result for the
        // original request.
        shadowOf(screen).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // The picker's country ids are returned so callers can compare them with the expected set.
        return countries.map { it.id }
    }

    /**
     * The item id i1 given here reappears as item_id=i1 in the order request.
     */
    private fun openShipping() = Robolectric.buildActivity(ShippingAddressActivity::class.java,
        Intent(app, ShippingAddressActivity::class.java).putExtra("extra_item", Item(id = "i1"))).setup().get()

    @Test
    fun theShippingAddressGoesWithThePayPalOrderAndIsOfferedAgain() {
        // The answer is a JSON string holding the order link, which the checkout is expected to
        // open as its started intent's data.
        api.answer("POST /payments/paypal/orders/create/" to TestApi.ok("\"https://paypal.example/checkoutnow?token=o2\""))
        runBlocking { (component.accountRepositoryProvider.get() as AccountRepository).updateAccount(Account(id = "u1", user = User(id = "u1")), true) }
        val shipping = openShipping()
        val b = shipping.binding
        assertTrue(shipping.window.decorView.texts().containsAll(listOf(app.getString(R.string.Continue), app.getString(R.string.skip))))
        // In this screen's binding, submitButton opens the country picker and countryField
        // continues.
        b.countryField.performClick() // continue, with nothing entered: the country error shows and nothing opens
        assertEquals(View.VISIBLE, b.countryError.visibility)
        assertNull(shadowOf(shipping).nextStartedActivity)

        b.nameInput.setText("Marta Keller"); b.streetInput.setText("Hauptstrasse 1"); b.postcodeInput.setText("1010"); b.cityInput.setText("Vienna")
        pickCountry(shipping, b.submitButton, "Austria")
        assertEquals("Austria", b.countryText.text.toString())
        // Advances the looper clock by one second so the next tap is not swallowed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the continue button takes one tap a second
        b.countryField.performClick()
        val next = shadowOf(shipping).nextStartedActivity
        // The address travels to the checkout as the Parcelable extra extra_address.
        assertEquals("Hauptstrasse 1", IntentCompat.getParcelableExtra(next, "extra_address", Address::class.java)?.street)
        val checkout = Robolectric.buildActivity(PayPalCheckoutActivity::class.java, next).setup().get()
        assertTrue(TestApi.idleUntil { shadowOf(checkout).nextStartedActivity?.data?.toString() == "https://paypal.example/checkoutnow?token=o2" })
        // The form body must carry country_code=AT, taken from picking "Austria".
        assertTrue(api.requests.toString(), api.requests.any { it.startsWith("POST /payments/paypal/orders/create/") && it.contains("item_id=i1&name=Marta Keller&street=Hauptstrasse 1&city=Vienna&postcode=1010&country_code=AT") })

        val again = openShipping()
        // A fresh screen that shows the street and country proves the address was kept.
        assertTrue(TestApi.idleUntil { again.binding.streetInput.text.toString() == "Hauptstrasse 1" && again.binding.countryText.text.toString() == "Austria" })
    }

    @Test
    fun theBillingAddressIsInAPayPalCountryOfThePingAndTheOtherAddressScreensOpen() {
        // The "/ping/" key has no method. Its paypal_settings list AT and GB, which the billing
        // picker must offer.
        api.answer("/ping/" to """{"success":true,"result":{"id":"u1","name":"Marta Keller"},"paypal_settings":{"billing_address_countries":["AT","GB"]},
            "settings":{"buy_now":{"enabled":true,"helpcenter_article_ids":{}}}}""",
            "POST /payments/paypal/merchant/billing_address/" to TestApi.ok("""{"id":"u1","name":"Marta Keller","payment_options":{"paypal":{"connected":false,
            "billing_address":[{"name":"Marta Keller","email":"marta@example.org","street":"Hauptstrasse 1","city":"Vienna","postcode":"1010","country_code":"AT","country":"Austria"}]}}}"""))
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // onLoggedIn is what sends the ping that the next line waits for.
        component.sessionManagerProvider.get().onLoggedIn()
        assertTrue(TestApi.idleUntil { api.requests.any { it.startsWith("POST /ping/") } })
        // About 20 rounds of 25 ms each give background work after the ping time to post back to
        // the main looper.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }
        runBlocking { (component.accountRepositoryProvider.get() as AccountRepository).updateAccount(Account(id = "u1", user = User(id = "u1")), true) }

        val billing = Robolectric.buildActivity(BillingAddressActivity::class.java).setup().get() // as ConnectToPayPalActivity opens it
        // sorted() ignores the picker's order, while equality still rules out any extra country.
        assertEquals(listOf("AT", "GB"), pickCountry(billing, billing.findViewById(R.id.countryContainer), "Austria").sorted())
        mapOf(R.id.fullNameEditText to "Marta Keller", R.id.emailEditText to "marta@example.org", R.id.addressEditText to "Hauptstrasse 1",
            R.id.postCodeEditText to "1010", R.id.cityEditText to "Vienna").forEach { (id, text) -> billing.findViewById<TextView>(id).text = text }
        billing.findViewById<View>(R.id.paypalBillingAddressSave).performClick()
        // The save counts as done once the screen is finishing.
        assertTrue(TestApi.idleUntil { billing.isFinishing })
        // The saved address carries both the code and the name of the picked country.
        assertTrue(api.requests.any { it.startsWith("POST /payments/paypal/merchant/billing_address/") && it.contains("country_code=AT&country=Austria") })

        val edit = Robolectric.buildActivity(BillingAddressEditActivity::class.java).setup().get() // as MultiTypeHandler opens it
        // The required field lists each hold a single empty string.
        val input = Robolectric.buildActivity(PayPalAddressInputActivity::class.java, Intent(app, PayPalAddressInputActivity::class.java).putExtras(bundleOf(
            "EXTRA_ADDRESS" to Address.emptyUKAddress(), "EXTRA_ITEM_ID" to "i1", "EXTRA_AG_ID" to "c1", // as ConnectToPayPalActivity builds them
            "EXTRA_REQUIRED_BILLING_ADDRESS_FIELDS" to arrayListOf(""), "EXTRA_REQUIRED_RETURN_ADDRESS_FIELDS" to arrayListOf("")))).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The edit screen is expected to show the street that the billing save's reply carried.
        assertTrue(TestApi.idleUntil { edit.findViewById<TextView>(R.id.addressEditText).text.toString() == "Hauptstrasse 1" })
        // (the form's fields are labelled by their shown hints)
        fun View.hints(): List<String> = if (!isShown) emptyList() else if (this is TextInputLayout) listOfNotNull(hint?.toString())
            else (this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).hints() } } ?: emptyList()
        // hints collects the hints of shown TextInputLayouts, recursing into view groups and
        // skipping any hidden subtree.
        assertTrue(input.window.decorView.hints().containsAll(listOf(app.getString(R.string.full_name), app.getString(R.string.city))))
    }
}
