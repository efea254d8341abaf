package com.peldarex.android

import android.content.Intent
import android.view.View
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.ui.item.ShpItemActivity
import com.peldarex.android.ui.tab.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

// Opening an item from the main screen's feed: the item screen that the main screen starts asks the
// API for the item by its id and shows its title and description; a signed-in user's tap on the
// watch button puts the item on the watchlist; an item the API refuses shows the server's message instead.
@RunWith(RobolectricTestRunner::class)
class ItemScreenTest : ApiTest() {
    private val item = """{"id":"i1","title":"City bike","description":"Seven gears, new tyres","price":120.0,"currency":"EUR",
        "media":[{"id":"bike.jpg","w":400,"h":300}],"user":{"id":"u2","username":"anna"}}"""

    @Test
    fun feedItemOpensTheItemScreenWithTheItemFromTheApi() {
        api.answer("/items/i1/" to TestApi.ok(item))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.openItem(Item("i1"), View(main), 0L, "discover")
        val intent = shadowOf(main).nextStartedActivity
        val screen = Robolectric.buildActivity(ShpItemActivity::class.java, intent).setup().get()

        assertTrue(TestApi.idleUntil { screen.itemLoaded })
        assertTrue(api.requests.any { it.startsWith("GET /items/i1/") })
        assertEquals("City bike", screen.supportActionBar!!.title)
        assertTrue(screen.window.decorView.texts().any { it.contains("Seven gears, new tyres") })
    }

    @Test
    fun aSignedInUsersWatchButtonPutsTheItemOnTheWatchlist() {
        api.answer("/items/i1/" to TestApi.ok(item), "POST /watchlist/watch/" to TestApi.ok("null"))
        val intent = Intent(RuntimeEnvironment.getApplication(), ShpItemActivity::class.java).putExtra("com.peldarex.android.itemObject", "i1")
        val screen = Robolectric.buildActivity(ShpItemActivity::class.java, intent).setup().get()
        assertTrue(TestApi.idleUntil { screen.itemLoaded })
        screen.sessionManager.onLoggedIn()
        screen.binding.watchButton.performClick()

        assertTrue(TestApi.idleUntil { screen.item!!.isWatchedByTheViewer })
        assertTrue(api.requests.any { it.startsWith("POST /watchlist/watch/") && it.contains("item_id=i1") })
    }

    @Test
    fun anItemTheApiRefusesShowsTheServersMessage() {
        api.answer("/items/i9/" to TestApi.error("This item was removed"))
        val intent = Intent(RuntimeEnvironment.getApplication(), ShpItemActivity::class.java).putExtra("com.peldarex.android.itemObject", "i9")
        val screen = Robolectric.buildActivity(ShpItemActivity::class.java, intent).setup().get()

        assertTrue(TestApi.idleUntil { ShadowToast.getTextOfLatestToast() != null })
        assertEquals("This item was removed", ShadowToast.getTextOfLatestToast())
        assertFalse(screen.itemLoaded)
    }
}

