package com.peldarex.android

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.peldarex.android.feature.dialog.DialogActivity
import com.peldarex.android.ui.item.ShpItemActivity
import com.peldarex.android.ui.tab.MainActivity
import app.cache.CacheClearer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.home.search.MainActivityFunction

// The main screen's inbox tab: the main screen navigates to it as the bottom navigation's inbox
// events do; while it loads (FlushRunnable kind 11) it asks the API's inbox call for its first
// filter, shows the filters that the call returns as tabs and lists the call's entries. Tapping a
// conversation marks it read and runs its goto_item_dialog action: the item screen opens, and it
// opens that conversation's chat.
@RunWith(RobolectricTestRunner::class)
class InboxTest : ApiTest() {
    private val inbox = """{"filters":[{"label":"Chats","group":"messages","unread":1,"sub_filters":[{"key":"all","label":"All"}]}],
        "entries":[{"id":"n1","seen":false,"content":{"header":"anna","body":"Is the bike still available?"},
        "action":{"actions":["goto_item_dialog"],"params":{"goto_item_dialog":{"item_id":"i1","id":"c7"}}}}]}"""

    @Test
    fun inboxTabLoadsItsFiltersFromTheApi() {
        api.answer("/inbox/" to TestApi.ok(inbox), "/items/i1/" to TestApi.ok("""{"id":"i1","title":"City bike","price":120.0,
            "currency":"EUR","user":{"id":"u2","username":"anna"}}"""))
        locatedAt()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // the app in the foreground runs actions at once (AppOpenManager enables the action queue)
        CacheClearer.getInstance().run { cacheEnabled = true; clearCache() }
        MainActivityFunction(16, main).invoke(null)

        assertTrue(TestApi.idleUntil { main.window.decorView.texts().contains("Chats") })
        assertTrue(main.isDestinationCurrent(MainActivity.inboxFragmentDestId))
        assertTrue(TestApi.idleUntil { api.requests.any { it.startsWith("GET /inbox/?offset=0&limit=15&filter=messages&sub_filter=all") } }) // the tab reads "Chats" before the call
        assertTrue(TestApi.idleUntil { main.window.decorView.texts().contains("anna") })

        rowOf(main.window.decorView, "anna")!!.performClick()
        assertTrue(TestApi.idleUntil { api.requests.any { it.startsWith("POST /inbox/mark_as_read/") && it.contains("id=n1") } })
        assertTrue(TestApi.idleUntil { shadowOf(main).peekNextStartedActivity() != null })
        val itemIntent = shadowOf(main).nextStartedActivity
        assertEquals(ShpItemActivity::class.java.name, itemIntent.component!!.className)
        val item = Robolectric.buildActivity(ShpItemActivity::class.java, itemIntent).setup().get()
        assertTrue(TestApi.idleUntil { item.itemLoaded })
        assertTrue(TestApi.idleUntil { shadowOf(item).peekNextStartedActivity() != null })
        val chatIntent = shadowOf(item).nextStartedActivity
        assertEquals(DialogActivity::class.java.name, chatIntent.component!!.className)
        assertEquals("c7", chatIntent.getStringExtra("ag_id"))
    }

    /** The innermost list row (a RecyclerView's child) that shows the text. */
    private fun rowOf(view: View, text: String): View? =
        (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { rowOf(g.getChildAt(it), text) } }
            ?: view.takeIf { it.parent is RecyclerView && it.texts().contains(text) }
}
