package com.peldarex.android

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.adyen.checkout.dropin.internal.ui.DropInActivity
import com.peldarex.android.core.common.entity.Address
import com.peldarex.android.feature.buynow.checkout.CheckoutActivity
import com.peldarex.android.feature.buynow.checkout.CheckoutDropInService
import com.peldarex.android.feature.buynow.checkout.VoucherBottomSheet
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.ui.item.ShpItemActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

// Buying an item now: for a buyer signed in by e-mail the item screen's Buy opens the checkout for that
// item, which shows (on a phone, each row within the window) the API's price, delivery, buyer protection and total;
// Buy without an address is refused; the address row gives one through the address form;
// a voucher code typed into the voucher sheet is asked of the checkout: a refused one shows its
// error in the sheet, an applied one shows on the screen with the new total. Buy opens the payment
// drop-in, whose stand-in answers that payment is not available, and the screen says so.
@RunWith(RobolectricTestRunner::class)
class BuyNowTest : ApiTest() {
    private val item = "/items/i1/" to TestApi.ok("""{"id":"i1","title":"City bike","price":120.0,"currency":"EUR",
        "media":[{"id":"bike.jpg","w":400,"h":300}],"is_shippable":true,"user":{"id":"u2","username":"anna"}}""")

    private fun checkout(voucher: String?, address: Boolean = true) = TestApi.ok("""{"item":{"id":"i1","title":"City bike","price":120.0,"currency":"EUR"},
        "payment_summary":{"item":{"amount":"120.00","formatted_amount":"€120.00","label":"Item"${if (voucher == null) "" else
        ",\"discount\":{\"amount\":\"-12.00\",\"formatted_amount\":\"-€12.00\",\"label\":\"10% off\"}"}},
        "shipping":{"amount":"4.90","formatted_amount":"€4.90","label":"Delivery"},"buyer_protection":{"amount":"6.70",
        "formatted_amount":"€6.70","label":"Buyer protection"},"total":{"amount":"131.60","formatted_amount":"${if (voucher == null) "€131.60" else "€119.60"}","label":"Total"}},
        ${if (address) "\"default_address\":{\"id\":\"a1\",\"name\":\"Tom Weber\",\"street\":\"Herrengasse 5\",\"postcode\":\"8010\",\"city\":\"Graz\",\"country\":\"Austria\",\"country_code\":\"AT\"}," else ""}
        "can_apply_vouchers":true,"voucher_list_enabled":false,"applied_voucher_code":${if (voucher == null) "null" else "\"$voucher\""},"checksum":"x1"}""")

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun buyNowShowsTheCheckoutTakesAVoucherAndReachesThePayment() {
        api.answer(item, "GET /items/i1/checkout/" to checkout(null, address = false))
        val main = signInByEmail("""{"id":"u1","username":"tom","email":"tom@example.org"}""")
        // the item as the main screen's feed opens it; its Buy
        main.openItem(Item("i1"), View(main), 0L, "discover")
        val itemScreen = Robolectric.buildActivity(ShpItemActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertTrue(TestApi.idleUntil { itemScreen.itemLoaded })
        itemScreen.binding.buyButton.tapSeen()

        val checkoutIntent = shadowOf(itemScreen).nextStartedActivity
        assertEquals(CheckoutActivity::class.java.name, checkoutIntent.component!!.className)
        val screen = Robolectric.buildActivity(CheckoutActivity::class.java, checkoutIntent).setup().get()
        val texts = { screen.window.decorView.texts() }
        assertTrue(TestApi.idleUntil { texts().contains("€131.60") })
        assertTrue(texts().toString(), texts().containsAll(listOf("€120.00", "€4.90", "€6.70", "Delivery address", "Voucher", "Buy")))
        val rows = screen.binding.run { listOf(addressContainer, buyerProtectionHolder, voucherContainer, buyButton) }
        assertTrue(rows.all { it.seenWhole() })

        // Buy without an address is refused
        screen.binding.buyButton.tapSeen()
        val dialog = { ShadowDialog.getLatestDialog() as? AlertDialog }
        assertTrue(TestApi.idleUntil { dialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString() == "Please enter a delivery address" })
        dialog()!!.dismiss()

        // the address row opens the address form; the address given there is shown and the checkout asked again
        while (shadowOf(screen).nextStartedActivityForResult != null) Unit // (the item screen's start of this one)
        screen.binding.addressContainer.tapSeen()
        var form: Intent? = null
        assertTrue(TestApi.idleUntil { shadowOf(screen).nextStartedActivityForResult?.intent?.also { form = it } != null })
        api.answer(item, "GET /items/i1/checkout/" to checkout(null).replace("Herrengasse 5", "Mariahilfer Strasse 10"))
        val picked = Address(id = "a2", name = "Tom Weber", street = "Mariahilfer Strasse 10", city = "Vienna", postcode = "1060", country = "Austria")
        shadowOf(screen).receiveResult(form, Activity.RESULT_OK, Intent().putExtra("EXTRA_ADDRESS_RESULT", picked))
        assertTrue(TestApi.idleUntil { texts().any { it.contains("Mariahilfer Strasse 10") } && api.requests.any { it.contains("/checkout/") } })

        // a code that the API doesn't know is refused in the voucher sheet
        // (as the API refuses a checkout call: success false in an HTTP 200 answer, which the app's RxJava call reads)
        api.answer(item, "GET /items/i1/checkout/" to """{"success": false,"errors":[{"code":400,"message":"This voucher code is not valid"}]}""")
        screen.binding.voucherContainer.tapSeen()
        val sheet = { screen.supportFragmentManager.fragments.filterIsInstance<VoucherBottomSheet>().first() }
        assertTrue(TestApi.idleUntil { screen.supportFragmentManager.fragments.any { it is VoucherBottomSheet } })
        sheet().binding!!.voucherCodeText.setText("NOPE")
        sheet().binding!!.applyButton.performClick()
        assertTrue(TestApi.idleUntil { sheet().binding!!.voucherCode.error?.toString() == "This voucher code is not valid" })
        assertTrue(api.requests.any { it.startsWith("GET /items/i1/checkout/?voucher_code=NOPE") })

        // one that it knows is applied (the sheet's button takes one tap in 2 s)
        api.answer(item, "GET /items/i1/checkout/" to checkout("WELCOME10"))
        Thread.sleep(2100)
        sheet().binding!!.voucherCodeText.setText("WELCOME10")
        sheet().binding!!.applyButton.performClick()
        assertTrue(TestApi.idleUntil { screen.binding.voucherValue.text.toString() == "WELCOME10" && texts().contains("€119.60") })

        screen.binding.buyButton.tapSeen()
        var dropIn: Intent? = null
        assertTrue(TestApi.idleUntil { shadowOf(screen).nextStartedActivityForResult?.intent?.also { dropIn = it } != null })
        assertEquals(DropInActivity::class.java.name, dropIn!!.component!!.className)
        shadowOf(screen).receiveResult(dropIn, Activity.RESULT_CANCELED, Intent().putExtra("error_reason", DropInActivity.NOT_AVAILABLE))
        assertTrue(TestApi.idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)
            ?.text?.toString() == DropInActivity.NOT_AVAILABLE })
    }

    @Test
    fun theDropInServiceStopsObservingThePaymentStatesWhenDestroyed() {
        // the drop-in creates its service for a checkout session and destroys it when the session ends
        val service = Robolectric.buildService(CheckoutDropInService::class.java).create()
        val helper = service.get().helper
        service.destroy()
        assertFalse(helper.actionState.hasObservers() || helper.viewState.hasObservers())
    }
}
