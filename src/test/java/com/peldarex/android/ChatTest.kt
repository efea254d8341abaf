package com.peldarex.android

import android.content.Intent
import android.widget.EditText
import androidx.core.os.bundleOf
import com.peldarex.android.feature.dialog.DialogActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// Chatting about an item: the chat screen, opened with the item and chat ids as the item screen
// opens it, loads the chat from the API and shows the item and its messages; a typed message is
// sent to the chat's send_message call.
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
}
