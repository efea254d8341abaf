/*
 * A fake API answers the item and checkout calls, and the session is marked signed in. The test
 * then opens the item screen, taps buy-now and builds the checkout from the intent the item screen
 * started. Before the voucher row is tapped, the checkout answer is swapped, so the reload after
 * Remove gets a body without the voucher. The last checks read the request log and the next
 * started activity.
 */
package com.peldarex.android

import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.peldarex.android.feature.buynow.buyerprotection.BuyerProtectionInfoActivity
import com.peldarex.android.feature.buynow.checkout.CheckoutActivity
import com.peldarex.android.ui.item.ShpItemActivity
import di.AppComponent
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

// The checkout's rows go through its click handler: with a voucher applied, the voucher row asks whether to
// remove it, and Remove asks the checkout again without the code (the voucher and its discount leave the
// screen); the buyer protection row opens its info screen.
@RunWith(RobolectricTestRunner::class)
class CheckoutVoucherRemovalTest : ApiTest() {
    /**
     * Builds a checkout body for a voucher code or for none. With a code, the item line gets a
     * -€12.00 "10% off" discount, the total shows €112.90 and applied_voucher_code holds the code.
     * With null there is no discount, the total shows €124.90 and applied_voucher_code is JSON
     * null. The screen is checked only by formatted amounts.
     */
    private fun checkout(voucher: String?) = TestApi.ok("""{"item":{"id":"i1","title":"City bike","price":120.0,"currency":"EUR"},
        "payment_summary":{"item":{"amount":"120.00","formatted_amount":"€120.00","label":"Item"${if (voucher == null) "" else
        ",\"discount\":{\"amount\":\"-12.00\",\"formatted_amount\":\"-€12.00\",\"label\":\"10% off\"}"}},
        "total":{"amount":"120.00","formatted_amount":"${if (voucher == null) "€124.90" else "€112.90"}","label":"Total"}},
        "can_apply_vouchers":true,"applied_voucher_code":${if (voucher == null) "null" else "\"$voucher\""},"checksum":"x1"}""")

    @Test
    fun anAppliedVoucherIsRemovedAndBuyerProtectionExplained() {
        api.answer("/items/i1/" to TestApi.ok("""{"id":"i1","title":"City bike","price":120.0,"currency":"EUR","user":{"id":"u2"}}"""),
            "GET /items/i1/checkout/" to checkout("WELCOME10"))
        (PeldarexApplication.instance.generatedComponent() as AppComponent).sessionManagerProvider.get().onLoggedIn()
        val itemScreen = Robolectric.buildActivity(ShpItemActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ShpItemActivity::class.java).putExtra("extra_item_id", "i1")).setup().get()
        // Buy-now is tapped only after the item screen reports its item loaded.
        assertTrue(TestApi.idleUntil { itemScreen.itemLoaded })
        itemScreen.onBuyNowClicked()
        // The checkout is built from the intent the item screen just started, so it gets whatever
        // extras buy-now put there.
        val screen = Robolectric.buildActivity(CheckoutActivity::class.java, shadowOf(itemScreen).nextStartedActivity).setup().get()
        val texts = { screen.window.decorView.texts() }
        // Both the discounted total and the code in the voucher field must show, so the first load
        // has fully bound.
        assertTrue(TestApi.idleUntil { texts().contains("€112.90") && screen.binding.voucherValue.text.toString() == "WELCOME10" })

        // The later answer wins for this path, so the initial load was served the voucher body and
        // every request from here gets the one without it.
        api.answer("GET /items/i1/checkout/" to checkout(null))
        screen.binding.voucherContainer.performClick()
        // This is a lambda so each poll reads the newest dialog, which is null until the row's
        // click shows one.
        val dialog = { ShadowDialog.getLatestDialog() as? AlertDialog }
        assertTrue(TestApi.idleUntil { dialog()?.isShowing == true })
        dialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(TestApi.idleUntil { texts().contains("€124.90") && screen.binding.voucherValue.text.isEmpty() })
        // Only the newest checkout request counts: it must be a GET with no voucher_code in it.
        assertTrue(api.requests.last { it.contains("/checkout/") }.let { it.startsWith("GET /items/i1/checkout/") && !it.contains("voucher_code") })

        screen.binding.buyerProtectionHolder.performClick()
        // This polls because the started activity is recorded only after the click's work has run.
        assertTrue(TestApi.idleUntil { shadowOf(screen).nextStartedActivity?.component?.className == BuyerProtectionInfoActivity::class.java.name })
    }
}
