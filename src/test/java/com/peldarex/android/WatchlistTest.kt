package com.peldarex.android

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.viewModelScope
import app.livedata.events.LoadState
import app.search.scroll.SearchViewModel
import app.search.scroll.addWatchlistCoroutine
import com.peldarex.android.core.common.entity.component.ActionCard
import com.peldarex.android.core.common.entity.component.ActionCardComponent
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.ui.item.ShpItemActivity
import com.peldarex.android.ui.tab.MainActivity
import com.peldarex.android.ui.myshpocktab.fragment.MyPeldarexListFragment
import com.peldarex.android.ui.myshpocktab.fragment.WatchlistFragment
import com.peldarex.android.ui.tab.fragment.ShpMyPeldarexFragment
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.home.search.MainActivityFunction

// Watching: two items that a signed-in user watched from their item screens show on the profile tab's watching page, and
// unwatching one takes it off the page. The search results' card toggle (ActionCardClickHandler) adds
// the card's item to the watchlist through the API and marks the card watched; a refusal leaves the
// card unwatched and posts the server's error.
@RunWith(RobolectricTestRunner::class)
class WatchlistTest : ApiTest() {
    private val results = TestApi.ok("""{"content":[{"component_type":"action_card","component_data":{"card_type":"item_card",
        "card":{"item_id":"i1","title":"City bike","media":{"id":"bike.jpg","w":400,"h":300},"watchlist_toggle":false,
        "price":{"currency":"EUR","amount":"120.00","label":"€120.00"}}}}]}""")

    /** Searches as [main]'s search results do and toggles the first card's watch. */
    private fun watchFirstCard(main: MainActivity): Pair<SearchViewModel, ActionCard.ItemCard> {
        val viewModel = ViewModelProvider(main)[SearchViewModel::class.java]
        viewModel.search("bike", null, null, "search")
        assertTrue(TestApi.idleUntil { viewModel.state.value?.state == LoadState.SUCCESS })
        val card = ((viewModel.state.value!!.data as List<*>).single() as ActionCardComponent).card as ActionCard.ItemCard
        assertEquals(false, card.watchlistToggle)
        viewModel.viewModelScope.launch { viewModel.addWatchlistCoroutine(card, 0) }
        assertTrue(TestApi.idleUntil { viewModel.watchlistState.value != null })
        return viewModel to card
    }

    private fun item(id: String, title: String) = """{"id":"$id","title":"$title","price":15.0,"currency":"EUR",
        "media":[{"id":"$id.jpg","w":400,"h":300}],"user":{"id":"u2","username":"anna"}}"""

    private val tom = """{"id":"u7","username":"tom","email":"tom@example.org"}"""

    /** Opens the item screen of [id] as the main screen's feed opens it. */
    private fun itemScreen(main: MainActivity, id: String): ShpItemActivity {
        generateSequence { shadowOf(main).nextStartedActivity }.count() // the screens started before
        main.openItem(Item(id), View(main), 0L, "discover")
        val screen = Robolectric.buildActivity(ShpItemActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertTrue(TestApi.idleUntil { screen.itemLoaded })
        return screen
    }

    @Test
    fun watchedItemsShowOnTheProfilesWatchingPageUntilUnwatched() {
        val calls = arrayOf("/items/i1/" to TestApi.ok(item("i1", "City bike")), "/items/i2/" to TestApi.ok(item("i2", "Desk lamp")),
            "POST /watchlist/watch/" to TestApi.ok("null"), "DELETE /watchlist/watch/" to TestApi.ok("null"))
        api.answer(*calls, "GET /watchlist/watch/" to TestApi.ok("[${item("i1", "City bike")},${item("i2", "Desk lamp")}]"))
        val main = signInByEmail(tom)
        val screens = listOf("i1", "i2").map { id -> itemScreen(main, id).also { it.binding.watchButton.performClick() } }
        assertTrue(TestApi.idleUntil { screens.all { it.item!!.isWatchedByTheViewer } })
        assertEquals("Watching", screens[1].binding.watchButton.text.toString())
        assertTrue(listOf("i1", "i2").all { id -> api.requests.any { it.startsWith("POST /watchlist/watch/") && it.contains("item_id=$id") } })

        MainActivityFunction(22, main).invoke(null) // the profile tab, as the main screen's navigation opens it
        val navHost = main.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val tab = { navHost.childFragmentManager.primaryNavigationFragment as? ShpMyPeldarexFragment }
        assertTrue(TestApi.idleUntil { tab()?.viewPager != null })
        tab()!!.viewPager.currentItem = 2
        val page = { tab()!!.childFragmentManager.fragments.filterIsInstance<MyPeldarexListFragment>().singleOrNull { it.page == 2 }
            ?.childFragmentManager?.fragments?.filterIsInstance<WatchlistFragment>()?.singleOrNull() }
        // The titles that the watching page's list holds, once no load is under way.
        val watching = { page()?.adapter?.takeIf { it.listHelper?.loading == false }?.items.orEmpty().map { it.title } }
        assertTrue("${watching()} ${api.requests}", TestApi.idleUntil { watching() == listOf("City bike", "Desk lamp") })
        // Each row shows its title beside its picture, the second row below the first.
        val (first, second) = page()!!.requireView().findViewById<RecyclerView>(R.id.watchlistRecyclerView).let { rows -> (0..1).map { rows.getChildAt(it) } }
        assertTrue(first.findViewById<View>(R.id.titleText).left >= first.findViewById<View>(R.id.itemImage).right && second.top >= first.bottom)
        // Live listings offer no reactivation.
        assertFalse(first.findViewById<View>(R.id.reactivateCTA).isShown)
        assertTrue(api.requests.any { it.startsWith("GET /watchlist/watch/") })

        // The page reloads after the unwatch: the server's list no longer holds the item.
        api.answers["GET /watchlist/watch/"] = TestApi.ok("[${item("i1", "City bike")}]")
        api.requests.clear()
        screens[1].binding.watchButton.performClick()
        assertTrue(TestApi.idleUntil { watching().let { "Desk lamp" !in it && "City bike" in it } })
        assertTrue(api.requests.any { it.startsWith("DELETE /watchlist/watch/?item_id=i2") })
        assertEquals("Watch", screens[1].binding.watchButton.text.toString())
    }

    @Test
    fun watchingACardAddsItsItemToTheWatchlist() {
        api.answer("/screen/search/" to results, "POST /watchlist/watch/" to TestApi.ok("null"))
        val (viewModel, card) = watchFirstCard(signInByEmail(tom))

        assertEquals(LoadState.SUCCESS, viewModel.watchlistState.value!!.state)
        assertEquals(true, card.watchlistToggle)
        assertTrue(api.requests.any { it.startsWith("POST /watchlist/watch/") && it.contains("item_id=i1") })
    }

    @Test
    fun aRefusedWatchLeavesTheCardUnwatched() {
        api.answer("/screen/search/" to results, "POST /watchlist/watch/" to TestApi.error("Log in to watch items"))
        val (viewModel, card) = watchFirstCard(startApp().get())

        assertEquals(LoadState.ERROR, viewModel.watchlistState.value!!.state)
        assertEquals("Log in to watch items", viewModel.watchlistState.value!!.errors.first().message)
        assertFalse(card.watchlistToggle!!)
    }
}
