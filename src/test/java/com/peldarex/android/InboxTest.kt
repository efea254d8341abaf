package com.peldarex.android

import com.peldarex.android.ui.tab.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ui.home.search.MainActivityFunction

// The main screen's inbox tab: the main screen navigates to it as the bottom navigation's inbox
// events do; while it loads (FlushRunnable kind 11) it asks the API's inbox call for its first
// filter, shows the filters that the call returns as tabs and lists the call's entries.
@RunWith(RobolectricTestRunner::class)
class InboxTest : ApiTest() {
    private val inbox = """{"filters":[{"label":"Chats","group":"messages","unread":1,"sub_filters":[{"key":"all","label":"All"}]}],
        "entries":[{"id":"n1","seen":false,"content":{"header":"anna","body":"Is the bike still available?"}}]}"""

    @Test
    fun inboxTabLoadsItsFiltersFromTheApi() {
        api.answer("/inbox/" to TestApi.ok(inbox))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        MainActivityFunction(16, main).invoke(null)

        assertTrue(TestApi.idleUntil { main.window.decorView.texts().contains("Chats") })
        assertTrue(main.isDestinationCurrent(MainActivity.inboxFragmentDestId))
        assertTrue(api.requests.any { it.startsWith("GET /inbox/?offset=0&limit=15&filter=messages&sub_filter=all") })
        assertTrue(TestApi.idleUntil { main.window.decorView.texts().contains("anna") })
    }
}
