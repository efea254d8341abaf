package com.peldarex.android

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.core.os.bundleOf
import com.peldarex.android.feature.dialog.DialogActivity
import com.peldarex.android.feature.disputeflow.article.ReportIssueArticleActivity
import com.peldarex.android.feature.disputeflow.form.ReportIssueFormActivity
import com.peldarex.android.feature.disputeflow.reportissue.ReportIssueActivity
import di.AppComponent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ping.sync.PingRepository
import ping.sync.refreshPing

// Reporting an issue with a purchase from the chat: the buyer's chat of an accepted offer offers the issue_report
// activity, which opens the report screen; a reason opens the help article that the ping's buy_now settings name
// for it, whose button opens the form; the form, filled in, opens the dispute on the chat (dispute/open) and closes,
// and the chat, loaded again, shows the reported issue.
@RunWith(RobolectricTestRunner::class)
class ReportIssueFromChatTest : ApiTest() {
    private val chat = """{"id":"c1","my_id":"u7","my_role":"buyer","item":{"id":"i1","title":"City bike",
        "price":{"amount":120.0,"currency":"EUR","formatted_amount":"€120.00"},"is_sold":false,"media_id":"bike.jpg"},
        "me":{"id":"u7","username":"tom"},"other_party":{"id":"u2","username":"anna"},"deal_state":"accepted",
        "entries":[{"id":"a2","type":"acceptance","user":{"id":"u2","username":"anna"},"offer":{"item":{"amount":"95.00","formatted_amount":"€95.00","label":"Offer"}}}],
        "floating_bottom_sheet":{"title":"Something wrong with your purchase?","buttons":[{"text":"Report an issue","type":"secondary","activity":"issue_report"}]},
        "allowed_activities":{"send_message":true}}"""

    private fun started(from: android.app.Activity): Intent {
        var intent: Intent? = null
        assertTrue(TestApi.idleUntil { shadowOf(from).nextStartedActivityForResult?.intent?.also { intent = it } != null })
        return intent!!
    }

    @Test
    fun theBuyerReportsAnIssueFromTheChat() {
        api.answer("POST /ping/" to """{"success":true,"result":null,"settings":{"buy_now":{"enabled":true,
            "helpcenter_article_ids":{"dispute_item_not_received":"h2"}}}}""",
            "GET /items/i1/chats/c1/" to TestApi.ok(chat),
            "GET /help/content/h2/" to TestApi.ok("""{"category":"Buying","html":"<p>Items are sent once paid.</p>"}"""),
            "POST /items/i1/chats/c1/activity/dispute/open/" to TestApi.ok(chat))
        runBlocking { ((PeldarexApplication.instance.generatedComponent() as AppComponent).pingRepositoryProvider.get() as PingRepository).refreshPing() }

        val chatScreen = Robolectric.buildActivity(DialogActivity::class.java, Intent(RuntimeEnvironment.getApplication(), DialogActivity::class.java)
            .putExtras(bundleOf("item_id" to "i1", "ag_id" to "c1"))).setup().get()
        val report = { chatScreen.binding.fbsDefault.touchables.firstOrNull { (it as? TextView)?.text == "Report an issue" } }
        assertTrue(TestApi.idleUntil { report()?.isShown == true })
        assertTrue(report()!!.height >= 48 * report()!!.resources.displayMetrics.density) // a control of a finger's size
        report()!!.performClick()

        val reportIntent = started(chatScreen)
        val reasons = Robolectric.buildActivity(ReportIssueActivity::class.java, reportIntent).setup().get()
        reasons.binding.firstView.performClick() // the item has not arrived
        val article = Robolectric.buildActivity(ReportIssueArticleActivity::class.java, started(reasons)).setup().get()
        assertTrue(TestApi.idleUntil { api.requests.any { it.startsWith("GET /help/content/h2/") } })
        article.binding.closeButton.performClick()

        val form = Robolectric.buildActivity(ReportIssueFormActivity::class.java, started(article)).setup().get()
        var rounds = 0
        TestApi.idleUntil { ++rounds >= 200 } // the account's e-mail, which the form fills in first, has come
        with(form.binding) {
            emailInputView.binding.valueEditText.setText("tom@example.org")
            confirmEmailInputView.binding.valueEditText.setText("tom@example.org")
            describeIssueInputview.binding.valueEditText.setText("Nothing arrived after two weeks")
            reportButton.performClick()
        }
        assertTrue(api.requests.toString(), TestApi.idleUntil { api.requests.any { it.startsWith("POST /items/i1/chats/c1/activity/dispute/open/")
            && it.contains("dispute_item_not_received") && it.contains("Nothing arrived after two weeks") } })
        assertTrue(TestApi.idleUntil { form.isFinishing })

        // the report's success reaches the chat, which loads again and shows the reported issue
        api.answer("GET /items/i1/chats/c1/" to TestApi.ok(chat.replace("}}}],", "}}},{\"id\":\"a3\",\"type\":\"dispute\",\"user\":{\"id\":\"u7\"," +
            "\"username\":\"tom\"},\"message\":\"Nothing arrived after two weeks\",\"label\":{\"title\":\"dispute_item_not_received\"}}],")))
        shadowOf(chatScreen).receiveResult(reportIntent, Activity.RESULT_OK, null)
        assertTrue(TestApi.idleUntil { chatScreen.window.decorView.texts().contains("Nothing arrived after two weeks") })
    }
}
