/*
 * Drives a restricted account's flow through the real screens, using answers queued on the
 * inherited api before anything starts. A signed-in user opens an item and presses Buy now.
 * Checkout's refused call leads to a restriction request, and the activity checkout starts for
 * result is then built by hand from that intent. Each screen is created from the intent the
 * previous one started, so the steps follow the app's own navigation order. Results are checked by
 * searching the request strings in api.requests.
 */
package com.peldarex.android

import android.content.Intent
import com.peldarex.android.core.common.entity.RestrictionDetails
import com.peldarex.android.core.common.entity.RestrictionStatus
import com.peldarex.android.feature.buynow.checkout.CheckoutActivity
import com.peldarex.android.feature.usersupport.restriction.IAgreeActivity
import com.peldarex.android.feature.usersupport.restriction.email.RestrictedAccountEmailActivity
import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import com.peldarex.android.ui.item.ShpItemActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// A restricted account: the API refuses its checkout (code 200), the app asks for the restriction and opens
// its screen; a warning's agreement, once ticked and confirmed, is sent for each incident and closes the screen. The
// e-mail restriction's screen sends the typed address (with no message) and closes, or shows the API's refusal.
@RunWith(RobolectricTestRunner::class)
class RestrictedAccountTest : ApiTest() {
    @Test
    fun aRefusedCheckoutOpensTheWarningWhoseAgreementLiftsIt() {
        // The restriction answer lists two incidents, inc1 and inc2, which is why exactly two
        // unrestrict posts are expected at the end.
        api.answer("/items/i1/" to TestApi.ok("""{"id":"i1","title":"City bike","price":120.0,"currency":"EUR","user":{"id":"u2"}}"""),
            // (refused as the app's RxJava call reads it: success false in an HTTP 200 answer)
            "GET /items/i1/checkout/" to """{"success": false,"errors":[{"code":200,"message":"Your account is restricted"}]}""",
            "GET /users/restriction/" to TestApi.ok("""{"type":"warning_1","status":"","id":["inc1","inc2"],"action":{"actions":[]}}"""),
            "POST /users/unrestrict/" to TestApi.ok("true"))
        signInByEmail("""{"id":"u4","email":"lena@example.org","name":"Lena Test"}""")
        val intent = Intent(RuntimeEnvironment.getApplication(), ShpItemActivity::class.java).putExtra("extra_item_id", "i1")
        val itemScreen = Robolectric.buildActivity(ShpItemActivity::class.java, intent).setup().get()
        // Buy now is pressed only after the item has loaded, and idleUntil's result is asserted so
        // that an item that never loads fails here.
        assertTrue(TestApi.idleUntil { itemScreen.itemLoaded })
        itemScreen.onBuyNowClicked()
        // Checkout is built from the exact intent the item screen started, keeping whatever extras
        // it put on it.
        val checkout = Robolectric.buildActivity(CheckoutActivity::class.java, shadowOf(itemScreen).nextStartedActivity).setup().get()

        var warning: Intent? = null
        // Polling continues because checkout may start other activities first, and only an intent
        // for IAgreeActivity is kept. If none appears, warning stays null and the !! on the next
        // line throws.
        TestApi.idleUntil { warning = shadowOf(checkout).nextStartedActivityForResult?.intent?.takeIf { it.component?.className == IAgreeActivity::class.java.name }; warning != null }
        // The answer's type warning_1 must arrive in the parcelled details as
        // RestrictionStatus.WARNING.
        val details = warning!!.getParcelableExtra<RestrictionDetails>("extra-restriction-details")!!
        assertEquals(RestrictionStatus.WARNING, details.status)
        val screen = Robolectric.buildActivity(IAgreeActivity::class.java, warning).setup().get()
        // The checkbox is set directly, and then its container, not the box itself, is clicked to
        // confirm.
        screen.binding.agreeButton.isChecked = true
        screen.binding.iAgreeButtonContainer.performClick()
        assertTrue(TestApi.idleUntil { screen.isFinishing })
        val sent = api.requests.filter { it.startsWith("POST /users/unrestrict/") }
        // There must be exactly two posts, one naming each incident. The list itself is the
        // failure message, so a mismatch shows what was sent.
        assertTrue(sent.toString(), sent.size == 2 && sent.any { it.contains("inc1") } && sent.any { it.contains("inc2") })
    }

    /** The e-mail restriction's screen, opened as a refused checkout opens it, with an e-mail address typed and confirmed. */
    private fun sendEmailRestriction(feedback: String): RestrictedAccountEmailActivity {
        // feedback is the raw answer for POST /feedback/, so each caller chooses success or
        // refusal. This restriction has the type email and a single incident, inc4.
        api.answer("/items/i1/" to TestApi.ok("""{"id":"i1","title":"City bike","price":120.0,"currency":"EUR","user":{"id":"u2"}}"""),
            "GET /items/i1/checkout/" to """{"success": false,"errors":[{"code":200,"message":"Your account is restricted"}]}""",
            "GET /users/restriction/" to TestApi.ok("""{"type":"email","status":"","id":["inc4"],"action":{"actions":[]}}"""),
            "POST /feedback/" to feedback)
        signInByEmail("""{"id":"u4","email":"mia@example.org","name":"Mia Test"}""")
        val intent = Intent(RuntimeEnvironment.getApplication(), ShpItemActivity::class.java).putExtra("extra_item_id", "i1")
        val itemScreen = Robolectric.buildActivity(ShpItemActivity::class.java, intent).setup().get()
        assertTrue(TestApi.idleUntil { itemScreen.itemLoaded })
        itemScreen.onBuyNowClicked()
        val checkout = Robolectric.buildActivity(CheckoutActivity::class.java, shadowOf(itemScreen).nextStartedActivity).setup().get()
        var email: Intent? = null
        // The same polling as for the warning, keeping only an intent for
        // RestrictedAccountEmailActivity.
        TestApi.idleUntil { email = shadowOf(checkout).nextStartedActivityForResult?.intent?.takeIf { it.component?.className == RestrictedAccountEmailActivity::class.java.name }; email != null }
        val screen = Robolectric.buildActivity(RestrictedAccountEmailActivity::class.java, email).setup().get()
        (screen.binding.emailDescription.binding.fifthView as EditText).setText("lena.k@example.org")
        screen.binding.confirmButton.performClick()
        // The screen is returned right after the click, and callers idle until the outcome shows.
        return screen
    }

    @Test
    fun theEmailRestrictionsAddressIsSentAndTheScreenCloses() {
        val screen = sendEmailRestriction(TestApi.ok("true"))

        assertTrue(TestApi.idleUntil { screen.isFinishing })
        // Closing is not enough; the screen must also set RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The feedback post must carry both the typed address and the word restriction.
        assertTrue(api.requests.any { it.startsWith("POST /feedback/") && it.contains("lena.k@example.org") && it.contains("restriction") })
    }

    @Test
    fun aRefusedEmailRestrictionMessageShowsTheRefusal() {
        // The refusal comes as a body with success false and code 402, and its message must appear
        // verbatim in the dialog.
        val screen = sendEmailRestriction("""{"success": false,"errors":[{"code":402,"message":"Enter a message"}]}""")

        // Only the newest dialog is read, through the message view an AlertDialog keeps under
        // android.R.id.message.
        assertTrue(TestApi.idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text?.toString() == "Enter a message" })
        // After the refusal the screen must still be open.
        assertTrue(!screen.isFinishing)
    }
}
