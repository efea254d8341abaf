package com.peldarex.android

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.livedata.events.LoadState
import app.search.scroll.SearchViewModel
import app.search.scroll.addWatchlistCoroutine
import com.peldarex.android.core.common.entity.component.ActionCard
import com.peldarex.android.core.common.entity.component.ActionCardComponent
import com.peldarex.android.ui.tab.MainActivity
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// Watching an item from the search results: the results' card toggle (ActionCardClickHandler) adds
// the card's item to the watchlist through the API and marks the card watched; a refusal leaves the
// card unwatched and posts the server's error.
@RunWith(RobolectricTestRunner::class)
class WatchlistTest : ApiTest() {
    private val results = TestApi.ok("""{"content":[{"component_type":"action_card","component_data":{"card_type":"item_card",
        "card":{"item_id":"i1","title":"City bike","media":{"id":"bike.jpg","w":400,"h":300},"watchlist_toggle":false,
        "price":{"currency":"EUR","amount":"120.00","label":"€120.00"}}}}]}""")

    private fun watchFirstCard(): Pair<SearchViewModel, ActionCard.ItemCard> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val viewModel = ViewModelProvider(main)[SearchViewModel::class.java]
        viewModel.search("bike", null, null, "search")
        TestApi.idleUntil { viewModel.state.value?.state == LoadState.SUCCESS }
        val card = ((viewModel.state.value!!.data as List<*>).single() as ActionCardComponent).card as ActionCard.ItemCard
        assertEquals(false, card.watchlistToggle)
        viewModel.viewModelScope.launch { viewModel.addWatchlistCoroutine(card, 0) }
        TestApi.idleUntil { viewModel.watchlistState.value != null }
        return viewModel to card
    }

    @Test
    fun watchingACardAddsItsItemToTheWatchlist() {
        api.answer("/screen/search/" to results, "POST /watchlist/watch/" to TestApi.ok("null"))
        val (viewModel, card) = watchFirstCard()

        assertEquals(LoadState.SUCCESS, viewModel.watchlistState.value!!.state)
        assertEquals(true, card.watchlistToggle)
        assertTrue(api.requests.any { it.startsWith("POST /watchlist/watch/") && it.contains("item_id=i1") })
    }

    @Test
    fun aRefusedWatchLeavesTheCardUnwatched() {
        api.answer("/screen/search/" to results, "POST /watchlist/watch/" to TestApi.error("Log in to watch items"))
        val (viewModel, card) = watchFirstCard()

        assertEquals(LoadState.ERROR, viewModel.watchlistState.value!!.state)
        assertEquals("Log in to watch items", viewModel.watchlistState.value!!.errors.first().message)
        assertFalse(card.watchlistToggle!!)
    }
}
