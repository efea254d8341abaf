package com.peldarex.android

import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.paypal.PayPalCheckoutActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

// PayPal checkout (opened with the item, as the shipping-address screen hands on): the order that
// payments/paypal/orders/create/ answers is PayPal's approval URL, which opens in the browser; a refused order
// (the stand-in server's "not available", as the app's RxJava calls read it: success false in an HTTP 200 answer) is shown, and closing it closes the screen.
@RunWith(RobolectricTestRunner::class)
class PayPalCheckoutTest : ApiTest() {
    private fun open() = Robolectric.buildActivity(PayPalCheckoutActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), PayPalCheckoutActivity::class.java).putExtra("extra_item", Item(id = "i1"))).setup().get()

    @Test
    fun theOrderOpensPayPalsPageAndARefusalIsShown() {
        api.answer("POST /payments/paypal/orders/create/" to """{"success": false,"errors":[{"code":403,"message":"PayPal is not available"}]}""")
        val refused = open()
        val message = { (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text?.toString() }
        assertTrue(message().toString(), TestApi.idleUntil { message() == "PayPal is not available" })
        ShadowDialog.getLatestDialog().dismiss()
        assertTrue(TestApi.idleUntil { refused.isFinishing })

        api.answer("POST /payments/paypal/orders/create/" to TestApi.ok("\"https://paypal.example/checkoutnow?token=o1\""))
        val screen = open()
        assertTrue(TestApi.idleUntil { shadowOf(screen).nextStartedActivity?.data?.toString() == "https://paypal.example/checkoutnow?token=o1" })
        assertTrue(api.requests.any { it.startsWith("POST /payments/paypal/orders/create/") && it.contains("item_id=i1") })
    }
}
