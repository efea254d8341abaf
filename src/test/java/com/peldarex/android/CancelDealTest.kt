package com.peldarex.android

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.core.view.children
import app.requests.RemoteItemContainer
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.core.network.entity.RemoteItem
import com.peldarex.android.core.network.entity.RemoteItemActivity
import com.peldarex.android.core.network.entity.RemoteItemActivityGroup
import com.peldarex.android.core.network.entity.RemoteUser
import di.AppComponent
import injection.Injectors
import com.peldarex.android.core.common.HelpArticleWebViewData
import com.peldarex.android.feature.dialog.CancelTransactionalDealData
import com.peldarex.android.feature.dialog.txnhelpcenter.TransactionalHelpCenterActivity
import com.peldarex.android.feature.wallet.melvirio.MelviRioActivity
import com.peldarex.android.help.HelpArticleWebViewActivity
import com.peldarex.android.ui.item.cancel.zalreTra.ZalreTraActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// Cancelling a deal through its summary's help: the seller's deal summary (opened as the wallet's sale opens it) offers
// the help centre, whose menu holds the summary's cancellation type as "Cancel deal"; it opens the cancel-deal screen for
// the seller's side, whose reasons come from the server; the picked reason that needs a message shows the message input,
// which asks for it (the cancel button stays off until it is written), and the cancel button sends both as the chat's
// cancel_deal activity, then the screen closes.
@RunWith(RobolectricTestRunner::class)
class CancelDealTest : ApiTest() {
    private val marta = """{"id":"u1","username":"marta","email":"marta@example.org"}"""
    private val summary = """{"id":"c1","my_id":"u1","my_role":"seller","deal_price":{"item":{"amount":"95.00","formatted_amount":"€95.00","label":"Item"}},
        "item":{"id":"i1","title":"City bike","price":{"amount":120.0,"currency":"EUR","formatted_amount":"€120.00"},"is_sold":true,"media_id":"bike.jpg"},
        "me":{"id":"u1","name":"Marta Keller"},"other_party":{"id":"u7","name":"Tom Berger"},"deal_state":"pending_shipping",
        "allowed_cancellation_type":"cancel_deal","allowed_activities":{"send_message":true},"timeline":[{"type":"past","title":"Offer of €95.00 accepted","subtitle":""}]}"""

    @Test
    fun theSellerCancelsTheDealThroughTheSummarysHelp() {
        api.answer("GET /items/i1/deal_summary/c1/" to TestApi.ok(summary),
            "GET /help/transactional/i1/chats/c1/" to TestApi.ok("""[{"id":"h2","title":"How does delivery work?"}]"""),
            "GET /items/i1/chats/c1/cancellation_reasons/" to TestApi.ok("""{"reasons":[
            {"reason":"sold_elsewhere","text":"The item is no longer available","message":{"allowed":false,"required":false}},
            {"reason":"other","text":"Another reason","message":{"allowed":true,"required":true}}]}"""),
            "POST /items/i1/chats/c1/activity/cancel_deal/" to TestApi.ok("""{"id":"c1","entries":[]}"""))
        val main = signInByEmail(marta)
        val intent = Intent(main, MelviRioActivity::class.java).putExtras(bundleOf("EXTRA_ITEM_ID" to "i1", "EXTRA_DIALOG_ID" to "c1"))
        val dealSummary = Robolectric.buildActivity(MelviRioActivity::class.java, intent).setup().get()
        assertTrue(TestApi.idleUntil { dealSummary.viewModel.helpCenterLiveData.value != null })
        dealSummary.findViewById<View>(R.id.toolbarHelp).performClick()

        val help = shadowOf(dealSummary).nextStartedActivityForResult.intent
        val center = Robolectric.buildActivity(TransactionalHelpCenterActivity::class.java, help).setup().get()
        val menu = center.getBinding().partOneRecyclerView
        assertTrue(TestApi.idleUntil { menu.measure(0, 0); menu.layout(0, 0, 1000, 1000); menu.texts() == listOf("Cancel deal") })
        menu.getChildAt(0).performClick()
        val opened = shadowOf(center).nextStartedActivityForResult.intent
        // the seller's side of the deal, from the summary's role
        assertEquals(CancelTransactionalDealData("i1", "c1", "u1", "u7", "ShpItemActivity.Dialog", true),
            opened.getParcelableExtra<CancelTransactionalDealData>("extra_cancel_deal_data"))

        val screen = Robolectric.buildActivity(ZalreTraActivity::class.java, opened).setup().get()
        val rows = screen.findViewById<ViewGroup>(R.id.contentContainer)
        val other = { rows.children.firstOrNull { it.tag == "other" } }
        assertTrue(TestApi.idleUntil { other() != null })
        assertTrue(rows.texts().containsAll(listOf("The item is no longer available", "Another reason")))
        other()!!.performClick()
        val input = rows.findViewById<View>(R.id.inputContainer)
        assertTrue(TestApi.idleUntil { input.visibility == View.VISIBLE })
        // without its message the cancel button, shown, stays off, and the empty field asks for the reason
        val button = screen.findViewById<View>(R.id.zalreTraButton)
        assertTrue(button.isShown && !button.isEnabled)
        assertEquals("Please describe your reason here", input.findViewById<EditText>(R.id.messageEditText).hint.toString())
        input.findViewById<EditText>(R.id.messageEditText).setText("The buyer moved abroad")
        assertTrue(button.isEnabled)
        button.performClick()

        assertTrue(api.requests.toString(), TestApi.idleUntil { api.requests.any { it.startsWith("POST /items/i1/chats/c1/activity/cancel_deal/")
            && it.contains("reason=other") && it.contains("The buyer moved abroad") } })
        assertTrue(TestApi.idleUntil { screen.isFinishing })
    }

    // The help centre's article on cancelling (action cancel_contact) shows the deal and its cancel button, which opens the
    // cancel-deal screen for the deal's item and chat.
    @Test
    fun theHelpArticleOnCancellingOpensTheCancelDealScreen() {
        api.answer("GET /help/content/h5/" to TestApi.ok("""{"category":"How do I cancel a deal?","html":"<p>Until it is sent.</p>","action":"cancel_contact"}"""))
        val main = signInByEmail(marta)
        // as the help centre's option opens it (TxnHelpCenterCallback kind 1)
        val data = HelpArticleWebViewData("h5", "i1", "c1", imageUrl = "bike.jpg", itemTitle = "City bike", formattedItemPrice = "€95.00", formattedDeliveryPrice = "€4.90")
        val article = Robolectric.buildActivity(HelpArticleWebViewActivity::class.java, HelpArticleWebViewActivity.getStartIntent(main, data)).setup().get()
        val cancel = article.findViewById<View>(R.id.zalreTraButton)
        assertTrue(TestApi.idleUntil { cancel.isShown })
        assertTrue(article.window.decorView.texts().containsAll(listOf("City bike", "Delivery: €4.90")))
        cancel.performClick()

        val opened = shadowOf(article).nextStartedActivityForResult.intent
        assertEquals(ZalreTraActivity::class.java.name, opened.component!!.className)
        val deal = opened.getParcelableExtra<CancelTransactionalDealData>("extra_cancel_deal_data")!!
        assertEquals(listOf("i1", "c1"), listOf(deal.itemId, deal.chatId))
    }

    // A deal that the buyer cancelled stands in the seller's dialog of the item as the other side's cancellation.
    @Test
    fun theBuyersCancellationStandsInTheSellersDialog() {
        val tom = RemoteUser(id = "u7", name = "Tom Berger")
        val bike = RemoteItem(id = "i1", title = "City bike", user = RemoteUser(id = "u1", name = "Marta Keller"), activityGroups = mapOf("c1" to
            RemoteItemActivityGroup(user = tom, activities = listOf(RemoteItemActivity(id = "a9", type = "ca_ag", user = tom, renderAsMarkdown = null)))))
        val mapper = (Injectors.appComponent(RuntimeEnvironment.getApplication()) as AppComponent).createMediaStages()
        val dialog = (mapper.map(RemoteItemContainer(ownUserId = "u1", remoteItem = bike)) as Item).sellersDialogs.single()
        assertEquals(listOf(9 to 8), dialog.orderedItemsAboveDoubleConfirmation.map { it.type to it.viewType })
    }
}
