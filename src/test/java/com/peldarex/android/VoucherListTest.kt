/*
 * Drives the real screens in order (item, checkout, voucher list, manual entry) while the fake
 * API's checkout answer is swapped between steps, so each later checkout request sees the state
 * that step expects. Results between screens are never delivered by themselves and are handed back
 * by hand, the manual entry's result to the list and then the list's to the checkout.
 */
package com.peldarex.android

import android.content.Intent
import com.peldarex.android.feature.buynow.checkout.CheckoutActivity
import com.peldarex.android.feature.buynow.voucher.AvailableVouchersActivity
import com.peldarex.android.feature.buynow.voucher.ManualVoucherActivity
import com.peldarex.android.ui.item.ShpItemActivity
import di.AppComponent
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The checkout's voucher list (when the checkout enables it): the voucher row opens the buyer's vouchers, each with its
// savings and Activate button; a code entered manually there is asked of the checkout: a refused one shows its error
// on the manual screen, which stays open; an applied one goes back through the list to the checkout, which shows it.
@RunWith(RobolectricTestRunner::class)
class VoucherListTest : ApiTest() {
    /**
     * With no voucher the answer totals €124.90 and has a null applied code; with one it totals
     * €119.90, names that code quoted and keeps the same single FIVEOFF voucher in the list.
     */
    private fun checkout(voucher: String?) = TestApi.ok("""{"item":{"id":"i1","title":"City bike","price":120.0,"currency":"EUR"},
        "payment_summary":{"item":{"amount":"120.00","formatted_amount":"€120.00","label":"Item"},
        "total":{"amount":"${if (voucher == null) "124.90" else "119.90"}","formatted_amount":"${if (voucher == null) "€124.90" else "€119.90"}","label":"Total"}},
        "can_apply_vouchers":true,"voucher_list_enabled":true,"applied_voucher_code":${if (voucher == null) "null" else "\"$voucher\""},
        "user_vouchers":[{"id":"FIVEOFF","code":"FIVEOFF","heading1":"5 off","heading2":"€5.00","date_expires":1830254400,"can_apply":true}],"checksum":"x1"}""")

    /**
     * Polls until the given activity has started a screen for result of class cls, keeps that
     * intent and builds the screen from it; the intent is returned so the caller can later send
     * that screen's result back to its opener.
     */
    private fun <T : android.app.Activity> next(from: android.app.Activity, cls: Class<T>): Pair<Intent, T> {
        var intent: Intent? = null
        // Each poll takes the next started-for-result entry off the queue, so entries of other
        // classes are dropped while waiting.
        assertTrue(TestApi.idleUntil { shadowOf(from).nextStartedActivityForResult?.intent?.takeIf { it.component?.className == cls.name }?.also { intent = it } != null })
        return intent!! to Robolectric.buildActivity(cls, intent).setup().get()
    }

    @Test
    fun aCodeEnteredFromTheVoucherListIsAppliedToTheCheckout() {
        api.answer("/items/i1/" to TestApi.ok("""{"id":"i1","title":"City bike","price":120.0,"currency":"EUR","user":{"id":"u2"}}"""),
            "GET /items/i1/checkout/" to checkout(null))
        (PeldarexApplication.instance.generatedComponent() as AppComponent).sessionManagerProvider.get().onLoggedIn()
        val itemScreen = Robolectric.buildActivity(ShpItemActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ShpItemActivity::class.java).putExtra("extra_item_id", "i1")).setup().get()
        assertTrue(TestApi.idleUntil { itemScreen.itemLoaded })
        itemScreen.onBuyNowClicked()
        val screen = Robolectric.buildActivity(CheckoutActivity::class.java, shadowOf(itemScreen).nextStartedActivity).setup().get()
        assertTrue(TestApi.idleUntil { screen.window.decorView.texts().contains("€124.90") })

        screen.binding.voucherContainer.performClick()
        val (listIntent, list) = next(screen, AvailableVouchersActivity::class.java)
        assertTrue(TestApi.idleUntil { list.window.decorView.texts().containsAll(listOf("5 off", "€5.00", "Valid until 31.12.2027", list.getString(R.string.activate))) })

        list.binding.findCode.performClick()
        val (manualIntent, manual) = next(list, ManualVoucherActivity::class.java)
        // The refusal comes as an envelope with success false and an errors message, which the
        // manual screen shows on its code field.
        api.answer("GET /items/i1/checkout/" to """{"success": false,"errors":[{"code":400,"message":"This voucher code is not valid"}]}""")
        manual.binding.voucherCodeText.setText("NOPE")
        manual.binding.applyButton.performClick()
        assertTrue(TestApi.idleUntil { manual.binding.voucherCode.error?.toString() == "This voucher code is not valid" })
        assertFalse(manual.isFinishing)

        api.answer("GET /items/i1/checkout/" to checkout("FIVEOFF"))
        Thread.sleep(2100) // (the apply button takes one tap in 2 s)
        manual.binding.voucherCodeText.setText("FIVEOFF")
        manual.binding.applyButton.performClick()
        assertTrue(TestApi.idleUntil { manual.isFinishing })
        // Passing on the manual screen's result makes the list finish on its own, as the next
        // assertion checks without waiting.
        shadowOf(list).receiveResult(manualIntent, shadowOf(manual).resultCode, shadowOf(manual).resultIntent)
        assertTrue(list.isFinishing)
        shadowOf(screen).receiveResult(listIntent, shadowOf(list).resultCode, shadowOf(list).resultIntent)
        // The total changes only because the checkout is fetched again and now gets the answer
        // built with FIVEOFF.
        assertTrue(TestApi.idleUntil { screen.binding.voucherValue.text.toString() == "FIVEOFF" && screen.window.decorView.texts().contains("€119.90") })
    }
}
