package com.peldarex.android

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.core.os.bundleOf
import com.peldarex.android.feature.dialog.DialogActivity
import com.peldarex.android.ui.item.ShpItemActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// Chatting about an item: the chat screen, opened with the item and chat ids as the item screen
// opens it, loads the chat from the API and shows the item and its messages; a typed message is
// sent to the chat's send_message call. Signed in, from the Inbox: his own sent message reads "Sent", one refused
// reads "Failed to send" and not "Sent", also in a row reused from a sent message as the chat scrolls.
@RunWith(RobolectricTestRunner::class)
class ChatTest : ApiTest() {
    private val chat = """{"id":"c1","my_id":"u7","my_role":"buyer","item":{"id":"i1","title":"City bike",
        "price":{"amount":120.0,"currency":"EUR","formatted_amount":"€120.00"},"is_sold":false,"media_id":"bike.jpg"},
        "me":{"id":"u7","username":"tom"},"other_party":{"id":"u2","username":"anna"},"distance":1.5,"distance_unit":"km",
        "respond_to_activity_id":"a1","entries":[{"id":"a1","type":"message","user":{"id":"u2","username":"anna"},
        "message":"Hello, the bike is still here"}],"floating_bottom_sheet":{},"allowed_activities":{"send_message":true}}"""

    @Test
    fun chatShowsItsMessagesAndSendsATypedOne() {
        api.answer("GET /items/i1/chats/c1/" to TestApi.ok(chat),
        "POST /items/i1/chats/c1/activity/send_message/" to TestApi.ok(chat))
        val intent = Intent(RuntimeEnvironment.getApplication(), DialogActivity::class.java).putExtras(bundleOf("item_id" to "i1", "ag_id" to "c1"))
        val screen = Robolectric.buildActivity(DialogActivity::class.java, intent).setup().get()
        assertTrue(TestApi.idleUntil { screen.window.decorView.texts().any { it.contains("Hello, the bike is still here") } })
        // the item row above the messages shows the item's price
        assertTrue(screen.window.decorView.texts().contains("€120.00"))

        val input = screen.binding.dialogChatInputView.binding
        (input.secondChild as EditText).setText("Can I see it today?")
        input.thirdChild.performClick()

        // (each loaded chat then marks its last activity seen, so the send is not the last request)
        assertTrue(api.requests.toString(), TestApi.idleUntil { api.requests.any {
            it.startsWith("POST /items/i1/chats/c1/activity/send_message/") && it.contains("message=Can I see it today?") } })
    }

    @Test
    fun ownRowsReadSentOnlyWhenSent() {
        // more of his own sent messages than the screen holds
        val notes = (1..12).joinToString("") { """,{"id":"n$it","type":"message","user":{"id":"u7","username":"tom"},"date":1700000000,"message":"Note $it"}""" }
        api.answer("/inbox/" to TestApi.ok("""{"filters":[{"label":"Chats","group":"messages","sub_filters":[{"key":"all","label":"All"}]}],
            "entries":[{"id":"n1","content":{"header":"anna","body":"City bike"},"action":{"actions":["goto_item_dialog"],
            "params":{"goto_item_dialog":{"item_id":"i1","id":"c1"}}}}]}"""),
            "/items/i1/" to TestApi.ok("""{"id":"i1","title":"City bike","price":120.0,"currency":"EUR","user":{"id":"u2","username":"anna"}}"""),
            "GET /items/i1/chats/c1/" to TestApi.ok(chat.replace("}],\"floating", """}$notes,{"id":"a2","type":"message","user":{"id":"u7","username":"tom"},
                "message":"Can I pick it up on Saturday?"}],"floating""")),
            "POST /items/i1/chats/c1/activity/send_message/" to TestApi.error("This user has blocked you"))
        val main = signInByEmail("""{"id":"u7","username":"tom","email":"tom@example.org"}""")
        main.binding.bottomNavigationView.findViewById<View>(R.id.nav_bar_inbox).performClick()
        assertTrue(TestApi.idleUntil { main.window.decorView.rowWith("anna") != null })
        main.window.decorView.rowWith("anna")!!.performClick()
        var next: Intent? = null
        assertTrue(TestApi.idleUntil { next = shadowOf(main).nextStartedActivity; next != null })
        val item = Robolectric.buildActivity(ShpItemActivity::class.java, next).setup().get()
        assertTrue(TestApi.idleUntil { next = shadowOf(item).nextStartedActivity?.takeIf { it.component?.className == DialogActivity::class.java.name }; next != null })
        val screen = Robolectric.buildActivity(DialogActivity::class.java, next).setup().get()
        val row = { text: String -> screen.window.decorView.rowWith(text)?.texts() }
        assertTrue(TestApi.idleUntil { row("Can I pick it up on Saturday?")?.contains("Sent") == true })

        val input = screen.binding.dialogChatInputView.binding
        for (text in listOf("Is it still there?", "Could I come today?", "I could also come on Sunday.")) {
            (input.secondChild as EditText).setText(text)
            input.thirdChild.performClick()
            assertTrue(TestApi.idleUntil { row(text)?.contains("Failed to send") == true })
            Thread.sleep(2100) // (the send button takes one tap in 2 s)
        }

        // scrolled to the chat's start and back: rows that showed a sent message are reused for refused ones
        val list = screen.binding.recyclerView
        val rows = { (0 until list.childCount).map { list.getChildAt(it).texts() } }
        for (dy in listOf(60, -60)) repeat(50) {
            list.scrollBy(0, dy)
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(rows().toString(), rows().none { ("Failed to send" in it || "Sending" in it) && "Sent" in it })
            assertTrue(rows().toString(), rows().filter { r -> r.any { it.startsWith("Note") } }.all { "Sent" in it })
        }
        assertTrue(row("I could also come on Sunday.").toString(), row("I could also come on Sunday.")?.contains("Failed to send") == true)
    }

    @Test
    fun openingAChatMarksTheOtherPartysMessageSeenNotHisOwn() {
        // his own question first, then anna's answer
        api.answer("GET /items/i1/chats/c1/" to TestApi.ok(chat.replace("\"entries\":[", """"entries":[{"id":"m0","type":"message",
            "user":{"id":"u7","username":"tom"},"message":"Is the bike still there?"},""")))
        signInByEmail("""{"id":"u7","username":"tom","email":"tom@example.org"}""")
        val intent = Intent(RuntimeEnvironment.getApplication(), DialogActivity::class.java).putExtras(bundleOf("item_id" to "i1", "ag_id" to "c1"))
        val screen = Robolectric.buildActivity(DialogActivity::class.java, intent).setup().get()
        assertTrue(TestApi.idleUntil { screen.window.decorView.texts().any { it.contains("Hello, the bike is still here") } })
        assertTrue(api.requests.toString(), TestApi.idleUntil { api.requests.any { it.contains("/seen/") } })
        val seen = api.requests.first { it.contains("/seen/") }
        assertTrue(seen, seen.contains("a1") && !seen.contains("m0"))
    }

    /** The innermost list row (a RecyclerView's child) that shows the text. */
    private fun View.rowWith(text: String): View? = (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).rowWith(text) } }
        ?: takeIf { it.parent is RecyclerView && it.texts().any { t -> t.contains(text) } }
}
