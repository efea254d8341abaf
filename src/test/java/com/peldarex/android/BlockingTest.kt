/*
 * Robolectric tests of the unjustified-block report and of blocking a user from the item screen.
 * Each test registers canned API answers, signs in, and drives the real activities one after
 * another, taking each started intent from the previous screen's shadow. Requests sent to the
 * stubbed API are recorded as strings in api.requests, which the tests search for the expected
 * path and form fields. blockQuestionsAuthor and shownMessage are shared by the two tests that
 * check a block's outcome.
 */
package com.peldarex.android

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.peldarex.android.feature.listing.sell.SellItemActivity
import com.peldarex.android.feature.usersupport.block.BlockReportUserActivity
import com.peldarex.android.fenretra.ReportUnjustifiedBlockingActivity
import com.peldarex.android.ui.latestactivities.views.QuestionsView
import com.peldarex.android.ui.item.ShpItemActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

// A blocked account's listing is refused with code 241, which opens the report of an unjustified block for the user and
// listing that the refusal names; its message goes to the API's flag call with them and the screen closes. Blocking a question's author from the
// item screen posts the block on the listing (with no conversation) and says so; a refused block shows
// the refusal.
@RunWith(RobolectricTestRunner::class)
class BlockingTest : ApiTest() {
    private val tom = """{"id":"u3","email":"tom@example.org","name":"Tom Test"}"""

    @Test
    fun aBlockedAccountsRefusedListingOpensTheReportOfAnUnjustifiedBlockWhichIsSent() {
        // The listing request is refused with code 241, carrying item i2 and user u2, and the
        // report must take those ids from the error and send them in the flag call.
        api.answer("POST /items/" to """{"success":false,"errors":[{"code":241,"message":"Your account is blocked","data":{"item_id":"i2","user":{"id":"u2","name":"Jonas Berger"}}}]}""",
            "POST /flag/" to TestApi.ok("true"))
        val main = signInByEmail(tom)
        main.openSellItem(null)
        val sell = Robolectric.buildActivity(SellItemActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        sell.binding.sellButton.performClick()

        var opened: Intent? = null
        // The loop polls nextStartedActivity, which removes each intent it returns, so the first
        // intent found is kept in opened.
        assertTrue(TestApi.idleUntil { opened = shadowOf(sell).nextStartedActivity; opened != null })
        assertEquals(ReportUnjustifiedBlockingActivity::class.java.name, opened!!.component!!.className)
        val report = Robolectric.buildActivity(ReportUnjustifiedBlockingActivity::class.java, opened).setup().get()
        report.binding.editTextMessage.setText("I only sell my own furniture")
        (report.binding.checkboxTerms as CompoundButton).isChecked = true
        report.binding.buttonSubmit.performClick()

        assertTrue(TestApi.idleUntil { report.isFinishing })
        assertTrue(api.requests.toString(), api.requests.any { it.startsWith("POST /flag/") && it.contains("flag_type=unjustified_blocking")
            && it.contains("message=I only sell my own furniture") && it.contains("user_id=u2") && it.contains("item_id=i2") })
    }

    /** The block screen for the author of a question on u2's listing, as the item screen opens it, confirmed. */
    private fun blockQuestionsAuthor(): BlockReportUserActivity {
        signInByEmail(tom)
        val intent = Intent(RuntimeEnvironment.getApplication(), ShpItemActivity::class.java).putExtra("extra_item_id", "i2")
        val item = Robolectric.buildActivity(ShpItemActivity::class.java, intent).setup().get()
        assertTrue(TestApi.idleUntil { item.itemLoaded })
        // The block is opened for the listing's seller with the context string "question", and the
        // next started intent is then built into the block screen.
        item.openBlockUser(item.item!!.userSeller!!, "question")
        val screen = Robolectric.buildActivity(BlockReportUserActivity::class.java, shadowOf(item).nextStartedActivity).setup().get()
        screen.binding.submitButton.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        return screen
    }

    private val lamp = "GET /items/i2/" to TestApi.ok("""{"id":"i2","title":"Desk lamp","price":15.0,"currency":"EUR","user":{"id":"u2","name":"Jonas Berger"}}""")

    /**
     * Returns the latest alert's message only while that alert is showing, so a dismissed earlier
     * dialog is not read; returns null when none is showing.
     */
    private fun shownMessage() = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    @Test
    fun aQuestionsAuthorIsBlockedOnTheListing() {
        // The double slash in the path is an empty chat id, and the canned answer is a chat whose
        // id is also empty.
        api.answer(lamp, "POST /items/i2/chats//activity/block_user/" to TestApi.ok("""{"id":"","my_id":"u1","my_role":"buyer","item":{"id":"i2","title":"Desk lamp",
            "price":{"amount":15.0,"currency":"EUR","formatted_amount":"€15.00"},"is_sold":false,"media_id":"lamp.jpg"},"me":{"id":"u1","name":"Marta Keller"},
            "other_party":{"id":"u2","name":"Jonas Berger"},"distance":0,"distance_unit":"km","entries":[],"floating_bottom_sheet":{},"allowed_activities":{}}"""))
        blockQuestionsAuthor()

        // Success is shown as the app's blocked-user string, formatted with the seller name from
        // the listing.
        assertTrue(TestApi.idleUntil { shownMessage() == RuntimeEnvironment.getApplication().getString(R.string.You_successfully_blocked_user, "Jonas Berger") })
        assertTrue(api.requests.any { it.startsWith("POST /items/i2/chats//activity/block_user/") && it.contains("user_id=u2") })
    }

    // The seller's own listing shows the questions asked on it; a question's menu blocks its author, who may be blocked.
    @Test
    fun theSellerBlocksAQuestionsAuthorFromItsRow() {
        // The listing has one question by u3, and u3 is listed under bu in allowed_activities; the
        // question's menu is expected to offer Block user for that author.
        api.answer("GET /items/i2/" to TestApi.ok("""{"id":"i2","title":"Desk lamp","price":15.0,"currency":"EUR","user":{"id":"u2","name":"Jonas Berger"},
            "question":[{"id":"a1","message":"Is the bulb included?","date":1700000000,"user":{"id":"u3","name":"Tom Test"},"answers":[]}],
            "allowed_activities":{"bu":["u3"]}}"""), "POST /items/i2/chats//activity/block_user/" to TestApi.ok("true"))
        signInByEmail("""{"id":"u2","email":"jonas@example.org","name":"Jonas Berger"}""")
        val intent = Intent(RuntimeEnvironment.getApplication(), ShpItemActivity::class.java).putExtra("extra_item_id", "i2")
        val item = Robolectric.buildActivity(ShpItemActivity::class.java, intent).setup().get()
        // The question row is found by walking the whole view tree and matching the question's
        // text, and it may appear only after the listing loads.
        val row = { item.window.decorView.all().filterIsInstance<QuestionsView>().firstOrNull { it.texts().contains("Is the bulb included?") } }
        assertTrue(TestApi.idleUntil { row() != null })
        row()!!.menuLayout.performClick()
        val menu = ShadowDialog.getLatestDialog() as AlertDialog
        // The menu entry is found by its label rather than by its position, then clicked through
        // the list view's shadow.
        val block = (0 until menu.listView.adapter.count).first { menu.listView.adapter.getItem(it) == "Block user" }
        shadowOf(menu.listView).performItemClick(block)

        val screen = Robolectric.buildActivity(BlockReportUserActivity::class.java, shadowOf(item).nextStartedActivity).setup().get()
        screen.binding.submitButton.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(TestApi.idleUntil { api.requests.any { it.startsWith("POST /items/i2/chats//activity/block_user/") && it.contains("user_id=u3") } })
    }

    /**
     * Lists the view and all of its descendants depth first, each parent before its children.
     */
    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    @Test
    fun aRefusedBlockShowsTheRefusal() {
        // The block call is refused with success false and a 404 error, and the screen is expected
        // to show that error's message unchanged and to stay open.
        api.answer(lamp, "POST /items/i2/chats//activity/block_user/" to """{"success": false,"errors":[{"code":404,"message":"This user doesn't exist"}]}""")
        val screen = blockQuestionsAuthor()

        assertTrue(TestApi.idleUntil { shownMessage() == "This user doesn't exist" })
        assertTrue(!screen.isFinishing)
    }
}
