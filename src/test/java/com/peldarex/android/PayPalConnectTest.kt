/*
 * Drives each PayPal screen as the seller would: every test stubs the server's answers with
 * api.answer, signs in through signInByEmail with a seller whose PayPal flag is set, and then
 * builds each following screen with Robolectric from the intent that the previous screen recorded,
 * since Robolectric records started activities without running them. The checks are asserted
 * through TestApi.idleUntil, whose returned result says whether the polled condition came true,
 * and they read api.requests, the recorded "METHOD path…" strings, to prove which calls reached
 * the server and how often.
 */
package com.peldarex.android

import android.view.View
import com.peldarex.android.paypal.ConnectToPayPalActivity
import com.peldarex.android.paypal.PayPalConnectionActivity
import com.peldarex.android.paypal.settings.PayPalSettingsActivity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import com.peldarex.android.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// PayPal from the settings, for a seller not yet connected: the connection screen offers to connect; connecting asks
// the server (payments/paypal/merchant/connect/), which can't reach PayPal here and refuses, and the connect screen
// shows its error and closes. For a connected seller the settings open PayPal's settings, whose disconnect (confirmed)
// asks the server to disconnect, and the screen closes once the account is no longer connected.
@RunWith(RobolectricTestRunner::class)
class PayPalConnectTest : ApiTest() {
    /** A seller who signs in by e-mail from the start (the settings open from the profile tab's toolbar). */
    private fun seller(connected: Boolean) = """{"id":"u1","email":"marta@example.org","name":"Marta Keller","payment_options":{"paypal":{"connected":$connected}}}"""

    /**
     * The connect answer is an error, so the connect screen has to finish on its own after it
     * posts.
     */
    @Test
    fun connectingPayPalFromTheSettingsEndsInTheServersRefusal() {
        api.answer("GET /payments/paypal/benefits/seller/" to TestApi.ok("\"<p>Get paid with PayPal</p>\""),
            "POST /payments/paypal/merchant/connect/" to TestApi.error("Connecting PayPal is not available"))
        // The sign-in's result is only needed for its side effect; the settings screen is built
        // without an intent.
        val settings = signInByEmail(seller(connected = false)).let { Robolectric.buildActivity(SettingsActivity::class.java).setup().get() }
        settings.binding.settingsPayPal.performClick()
        // An unconnected seller's PayPal row opens the connection screen; waiting for the benefits
        // request as well as the visible button makes sure the screen has loaded before it is
        // tapped.
        val connection = Robolectric.buildActivity(PayPalConnectionActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        assertTrue(TestApi.idleUntil { connection.binding.connectButton.visibility == View.VISIBLE && api.requests.any { it.startsWith("GET /payments/paypal/benefits/seller/") } })

        connection.binding.connectButton.performClick()
        // The connect screen is started for a result, so the intent comes from the for-result
        // record rather than the plain one.
        val next = shadowOf(connection).nextStartedActivityForResult.intent
        assertEquals(ConnectToPayPalActivity::class.java.name, next.component?.className)
        val connect = Robolectric.buildActivity(ConnectToPayPalActivity::class.java, next).setup().get()
        assertTrue(TestApi.idleUntil { api.requests.any { it.startsWith("POST /payments/paypal/merchant/connect/") } })
        assertTrue(TestApi.idleUntil { connect.isFinishing })
    }

    /**
     * Here the connect answer succeeds with PayPal's URL, which the connect screen opens for a
     * result.
     */
    @Test
    fun turningTheConnectScreenOncePayPalOpenedAsksTheServerOnlyOnce() {
        api.answer("GET /payments/paypal/benefits/seller/" to TestApi.ok("\"<p>Get paid with PayPal</p>\""),
            "POST /payments/paypal/merchant/connect/" to TestApi.ok("\"https://www.paypal.example/connect\""))
        val settings = signInByEmail(seller(connected = false)).let { Robolectric.buildActivity(SettingsActivity::class.java).setup().get() }
        settings.binding.settingsPayPal.performClick()
        val connection = Robolectric.buildActivity(PayPalConnectionActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        assertTrue(TestApi.idleUntil { connection.binding.connectButton.visibility == View.VISIBLE })
        connection.binding.connectButton.performClick()
        val connect = Robolectric.buildActivity(ConnectToPayPalActivity::class.java, shadowOf(connection).nextStartedActivityForResult.intent).setup()
        // peek leaves the recorded intent in place; matching its data against the URL proves the
        // POST answer was used.
        assertTrue(TestApi.idleUntil { shadowOf(connect.get()).peekNextStartedActivityForResult()?.intent?.data?.toString() == "https://www.paypal.example/connect" })

        // Recreating the activity stands for a configuration change such as a rotation; the single
        // POST counted afterwards shows the new instance does not ask again.
        connect.recreate()
        settle()
        assertEquals(1, api.requests.count { it.startsWith("POST /payments/paypal/merchant/connect/") })
    }

    /**
     * The disconnect answer returns the account with connected false, which is what lets the
     * settings screen finish.
     */
    @Test
    fun aConnectedAccountDisconnectsFromPayPalsSettings() {
        api.answer("POST /payments/paypal/merchant/disconnect/" to TestApi.ok("""{"id":"u1","payment_options":{"paypal":{"connected":false}}}"""))
        val settings = signInByEmail(seller(connected = true)).let { Robolectric.buildActivity(SettingsActivity::class.java).setup().get() }
        // Until the view model holds the connected account, the PayPal row would open the
        // connection screen instead of the settings checked below.
        assertTrue(TestApi.idleUntil { settings.viewModel.account?.payPalConnected == true })
        settings.binding.settingsPayPal.performClick()
        val next = shadowOf(settings).nextStartedActivity
        assertEquals(PayPalSettingsActivity::class.java.name, next.component?.className)
        val payPal = Robolectric.buildActivity(PayPalSettingsActivity::class.java, next).setup().get()

        payPal.binding.disconnectButton.performClick()
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        // The dialog is matched by its title text, looked up from the string resource, among all
        // texts of its window.
        assertTrue(confirm.window!!.decorView.texts().contains(payPal.getString(R.string.disconnect_paypal_title)))
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick() // its OK
        // Only after the confirmation does the disconnect request go out; the screen then closes.
        assertTrue(TestApi.idleUntil { api.requests.any { it.startsWith("POST /payments/paypal/merchant/disconnect/") } })
        assertTrue(TestApi.idleUntil { payPal.isFinishing })
    }
}
