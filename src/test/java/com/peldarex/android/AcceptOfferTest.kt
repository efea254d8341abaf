package com.peldarex.android

import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import com.peldarex.android.feature.dialog.DialogActivity
import com.peldarex.android.feature.dialog.offer.AcceptOfferActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

// Accepting an offer: the seller's chat shows the buyer's offer, and the floating sheet's accept_offer activity with its screen config opens the
// accept-offer screen, which shows the offer; its accept button accepts the offer's activity through
// the chat's accept_offer call, and the screen closes; a refused accept says that something went wrong.
@RunWith(RobolectricTestRunner::class)
class AcceptOfferTest : ApiTest() {
    private val chat = """{"id":"c1","my_id":"u2","my_role":"seller","item":{"id":"i1","title":"City bike",
        "price":{"amount":120.0,"currency":"EUR","formatted_amount":"€120.00"},"is_sold":false,"media_id":"bike.jpg"},
        "me":{"id":"u2","username":"anna"},"other_party":{"id":"u7","username":"tom"},"respond_to_activity_id":"a1",
        "entries":[{"id":"a1","type":"mo","user":{"id":"u7","username":"tom"},"message":"Would you take 95?",
        "offer":{"item":{"amount":"95.00","formatted_amount":"€95.00","label":"Offer"}}}],
        "floating_bottom_sheet":{"title":"tom offered €95.00","buttons":[{"text":"Accept offer","type":"primary","activity":"accept_offer",
        "activity_params":{"open_accept_offer_screen":"CONFIG"}}]},"allowed_activities":{"send_message":true}}"""
    private val config = """{"dialog_id":"c1","activity_id":"a1","item_id":"i1","bidder_name":"tom","title":"City bike",
        "offer":{"price":"€95.00","postage":"€5.00","total":"€100.00"}}"""
    private val chatWithOffer = chat.replace("CONFIG", config.replace("\"", "\\\"").replace("\n", ""))

    private lateinit var chatScreen: DialogActivity
    private lateinit var acceptIntent: Intent

    private val anna = """{"id":"u2","username":"anna","email":"anna@example.org"}"""

    /** The signed-in seller's chat (opened as the item screen opens it), then the accept-offer screen that its accept_offer activity opens. */
    private fun openAcceptScreenFromTheChat(acceptAnswer: String): AcceptOfferActivity {
        api.answer("GET /items/i1/chats/c1/" to TestApi.ok(chatWithOffer),
            "POST /items/i1/chats/c1/activity/accept_offer/" to acceptAnswer)
        val main = signInByEmail(anna)
        val intent = Intent(main, DialogActivity::class.java).putExtras(bundleOf("item_id" to "i1", "ag_id" to "c1"))
        chatScreen = Robolectric.buildActivity(DialogActivity::class.java, intent).setup().get()
        assertTrue(TestApi.idleUntil { chatScreen.window.decorView.texts().containsAll(listOf("Would you take 95?", "€95.00")) })
        // the chat's floating sheet offers the accept_offer activity
        val accept = { chatScreen.binding.fbsDefault.touchables.firstOrNull { (it as? TextView)?.text == "Accept offer" } }
        assertTrue(TestApi.idleUntil { accept()?.isShown == true })
        accept()!!.performClick()
        assertTrue(TestApi.idleUntil { shadowOf(chatScreen).peekNextStartedActivity() != null })
        acceptIntent = shadowOf(chatScreen).nextStartedActivity
        return Robolectric.buildActivity(AcceptOfferActivity::class.java, acceptIntent).setup().get()
    }

    @Test
    fun theSellerAcceptsAnOfferFromTheChat() {
        val screen = openAcceptScreenFromTheChat(TestApi.ok(chatWithOffer))
        assertTrue(screen.window.decorView.texts().containsAll(listOf("€95.00", "€100.00", screen.getString(R.string.Accept), screen.getString(R.string.Decline))))
        screen.getBinding().acceptButton.performClick()

        assertTrue(api.requests.toString(), TestApi.idleUntil { api.requests.any {
            it.startsWith("POST /items/i1/chats/c1/activity/accept_offer/") && it.contains("activity_id=a1") } })
        assertTrue(TestApi.idleUntil { screen.isFinishing })
        // the chat that opened it loads again, to show the accepted offer
        val loads = api.requests.count { it.startsWith("GET /items/i1/chats/c1/") }
        shadowOf(chatScreen).receiveResult(acceptIntent, shadowOf(screen).resultCode, null)
        assertTrue(TestApi.idleUntil { api.requests.count { it.startsWith("GET /items/i1/chats/c1/") } > loads })
    }

    // A refused accept keeps the screen open and says so, pointing to the chat.
    @Test
    fun aRefusedAcceptSaysSomethingWentWrong() {
        val screen = openAcceptScreenFromTheChat(TestApi.error("The offer has expired"))
        screen.getBinding().acceptButton.performClick()

        assertTrue(TestApi.idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)
            ?.text?.toString() == screen.getString(R.string.something_went_wrong_go_to_chat) })
        assertFalse(screen.isFinishing)
    }
}
