/*
 * Both tests stub the ping, the place search and reverse lookup, and the chat, then sign in as tom
 * and open the chat screen with its item and chat ids. Tapping the input's first child starts the
 * picker for a result, and the picker is built from that started intent. Typing Gra and advancing
 * the main looper lets suggestions arrive. One test then taps the drop-down row and hands the
 * picker's result back to the chat, checking both the shown message and the posted point. The
 * other test uses the keyboard's done action instead of the tap.
 */
package com.peldarex.android

import android.content.Intent
import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.widget.ListPopupWindow
import androidx.core.os.bundleOf
import com.peldarex.android.core.common.entity.item.DialogItem
import com.peldarex.android.feature.dialog.DialogActivity
import com.peldarex.android.feature.location.ui.SelectLocationActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

// Proposing a meeting place in the chat: the chat's location button opens the place picker, whose suggestions for a
// typed name come from the geocoder that the ping's settings name (on the JVM the stand-in that reads the API's
// places); the picked place goes back to the chat, which sends its point (send_location) and shows the shared place with the
// name that the server gives it.
@RunWith(RobolectricTestRunner::class)
class ShareLocationTest : ApiTest() {
    /**
     * ENTRIES is replaced in each stub: with nothing for the first load, and with one location
     * entry for the answer to send_location, so the chat returned after the send holds the shared
     * place.
     */
    private val chat = """{"id":"c1","my_id":"u7","my_role":"buyer","item":{"id":"i1","title":"City bike",
        "price":{"amount":120.0,"currency":"EUR","formatted_amount":"€120.00"},"is_sold":false,"media_id":"bike.jpg"},
        "me":{"id":"u7","username":"tom"},"other_party":{"id":"u2","username":"anna"},"respond_to_activity_id":"a1",
        "entries":[ENTRIES],"floating_bottom_sheet":{},"allowed_activities":{"send_message":true,"send_location":true}}"""
    private val tom = """{"id":"u7","username":"tom","email":"tom@example.org"}"""
    private val graz = """{"primary_line":"Graz","secondary_line":"Styria, Austria","coordinate":{"lat":47.07,"lng":15.44}}"""

    @Test
    fun aPlacePickedByNameIsSharedInTheChat() {
        // Search and reverse both answer with graz alone, which is why the suggestion adapter is
        // expected to hold exactly 1 entry.
        api.answer("POST /ping/" to """{"success":true,"result":null,"settings":{"geo_autocomplete_service":"geocoder"}}""",
            "GET /saved_location/search/" to TestApi.ok("[$graz]"), "GET /saved_location/reverse/" to TestApi.ok(graz),
            "GET /items/i1/chats/c1/" to TestApi.ok(chat.replace("ENTRIES", "")),
            "POST /items/i1/chats/c1/activity/send_location/" to TestApi.ok(chat.replace("ENTRIES",
                """{"id":"a2","type":"location","user":{"id":"u7","username":"tom"},"message":"Graz","loc":{"lat":47.07,"lng":15.44}}""")))
        val main = signInByEmail(tom)
        val screen = Robolectric.buildActivity(DialogActivity::class.java, Intent(main, DialogActivity::class.java)
            .putExtras(bundleOf("item_id" to "i1", "ag_id" to "c1"))).setup().get()
        val locationButton = screen.binding.dialogChatInputView.binding.firstChild
        assertTrue(TestApi.idleUntil { locationButton.isShown })
        locationButton.performClick()
        val opened = shadowOf(screen).nextStartedActivityForResult

        val picker = Robolectric.buildActivity(SelectLocationActivity::class.java, opened.intent).setup().get()
        val search = picker.binding.searchInput
        search.setText("Gra")
        // idleFor advances the paused main looper's clock by 600 ms, so tasks posted with a delay
        // up to that run; idle() would run only tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertTrue(TestApi.idleUntil { search.adapter?.count == 1 && search.isPopupShowing })
        // a tap on the drop-down's first suggestion
        val list = ReflectionHelpers.getField<ListPopupWindow>(search, "mPopup").listView!!
        // getView builds the row for position 0, and performItemClick fires the list's item-click
        // listener as a tap would.
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        assertTrue(TestApi.idleUntil { picker.selectedAddress?.addressTitle == "Graz" })
        picker.binding.doneButton.doneLayout.performClick()
        assertTrue(picker.isFinishing)

        // Hands the picker's result code and intent to the chat as the result of the intent it
        // started.
        shadowOf(screen).receiveResult(opened.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // the shared place shows as the user's own location message, with its name
        assertTrue(TestApi.idleUntil { screen.dialogAdapter?.items.orEmpty().any { (it as DialogItem<*>).viewType == 31 }
            && screen.window.decorView.texts().contains("Graz") })
        // latitude and longitude are matched separately (loc=47.07 and ,15.44), so the check holds
        // whatever lies between them in the decoded form.
        assertTrue(api.requests.any { it.startsWith("POST /items/i1/chats/c1/activity/send_location/") && it.contains("loc=47.07") && it.contains(",15.44") })
    }

    @Test
    fun theKeyboardActionPicksTheFirstSuggestion() {
        api.answer("POST /ping/" to """{"success":true,"result":null,"settings":{"geo_autocomplete_service":"geocoder"}}""",
            "GET /saved_location/search/" to TestApi.ok("[$graz]"), "GET /saved_location/reverse/" to TestApi.ok(graz),
            "GET /items/i1/chats/c1/" to TestApi.ok(chat.replace("ENTRIES", "")))
        val main = signInByEmail(tom)
        val screen = Robolectric.buildActivity(DialogActivity::class.java, Intent(main, DialogActivity::class.java)
            .putExtras(bundleOf("item_id" to "i1", "ag_id" to "c1"))).setup().get()
        val locationButton = screen.binding.dialogChatInputView.binding.firstChild
        assertTrue(TestApi.idleUntil { locationButton.isShown })
        locationButton.performClick()

        val picker = Robolectric.buildActivity(SelectLocationActivity::class.java, shadowOf(screen).nextStartedActivityForResult.intent).setup().get()
        val search = picker.binding.searchInput
        search.setText("Gra")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertTrue(TestApi.idleUntil { search.adapter?.count == 1 && search.isPopupShowing })
        // the keyboard's action key instead of a tap on the suggestion
        search.onCreateInputConnection(EditorInfo())!!.performEditorAction(EditorInfo.IME_ACTION_DONE)
        assertTrue(TestApi.idleUntil { picker.selectedAddress?.addressTitle == "Graz" })
    }
}
