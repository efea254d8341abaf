/*
 * Drives the main and search activities under Robolectric against canned API answers, which are
 * keyed by request path through api.answer. Activities started for a result are caught with
 * shadowOf, built from the caught intent, and their result intent is handed back by hand with
 * receiveResult. Asynchronous loading is awaited with TestApi.idleUntil, and what was fetched is
 * checked against api.requests, whose entries begin with the method and path.
 */
package com.peldarex.android

import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import com.peldarex.android.core.common.entity.filter.PeldarexFilterData
import com.peldarex.android.ui.search.search.ShpSearchActivity
import com.peldarex.android.ui.search.views.PeldarexSearchToolbar
import com.peldarex.android.ui.tab.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Searching from the main screen, started as the start command starts it: a tap on the search box opens the search screen, the word typed
// there comes back to the main screen, which shows the results of the API's search; scrolling to the
// end loads the page that the results' pagination component names. The search screen opened again lists the recent search and the API's
// trending terms, and suggests titles for the words typed; a tapped suggestion is searched for. Each of the trending terms shows in the
// search screen's window, one below the other.
@RunWith(RobolectricTestRunner::class)
class SearchTest : ApiTest() {
    /**
     * Builds one item card component whose item_id and title carry n, so card(3) reads "i3" and
     * "Bike 3"; the media and price are the same for every n.
     */
    private fun card(n: Int) = """{"component_type":"action_card","component_data":{"card_type":"item_card","card":{"item_id":"i$n",
        "title":"Bike $n","media":{"id":"bike.jpg","w":400,"h":300},"price":{"currency":"EUR","amount":"120.00","label":"€120.00"}}}}"""

    /**
     * Builds a page of `cards` item cards followed by one auto pagination component whose url asks
     * for offset=30. results(30) therefore fills exactly one page before the next is named.
     */
    private fun results(cards: Int) = TestApi.ok("""{"content":[${(1..cards).joinToString(",") { card(it) }},
        {"component_type":"pagination","component_data":{"url":"screen/search/?q=bike&offset=30","mode":"auto"}}]}""")

    @Test
    fun aWordTypedInTheSearchBoxShowsItsResultsAndScrollingLoadsTheNextPage() {
        api.answer("/screen/search/" to results(30))
        val main = startApp().get()
        main.binding.searchToolbar.performClick()
        // The main screen starts the search screen for a result, so the shadow records the intent
        // instead of opening anything.
        val opened = shadowOf(main).nextStartedActivityForResult
        assertEquals(ShpSearchActivity::class.java.name, opened.intent.component!!.className)

        // setup() runs the search activity's lifecycle up to resume, using the intent the main
        // screen sent.
        val search = Robolectric.buildActivity(ShpSearchActivity::class.java, opened.intent).setup().get()
        val box = search.findViewById<PeldarexSearchToolbar>(R.id.toolbar).searchEditText
        box.setText("bike")
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue(search.isFinishing)
        // Robolectric does not route results between separately built activities, so the search
        // screen's result intent is delivered to the main screen here.
        shadowOf(main).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(search).resultIntent)

        // The results screen opens with the API's results for the word.
        assertTrue(TestApi.idleUntil { main.findViewById<RecyclerView>(R.id.searchResultsRecyclerView)?.adapter?.itemCount == 30 })
        val list = main.findViewById<RecyclerView>(R.id.searchResultsRecyclerView)
        assertTrue(api.requests.any { it.startsWith("GET /screen/search/?q=bike") })
        // Position 29 is the last of the 30 cards, which reaches the pagination component at the
        // end of the list.
        list.scrollToPosition(29)
        // The next request must use the offset=30 url that the pagination component named.
        assertTrue(TestApi.idleUntil { api.requests.any { it.startsWith("GET /screen/search/?q=bike&offset=30") } })
    }

    /** Opens the search screen from the main screen's search box. */
    private fun openSearch(main: MainActivity): ShpSearchActivity =
        Robolectric.buildActivity(ShpSearchActivity::class.java, shadowOf(main).nextStartedActivityForResult.intent.also {
            // Checks which activity the caught intent targets before building it.
            assertEquals(ShpSearchActivity::class.java.name, it.component!!.className) }).setup().get()

    @Test
    fun aSecondSearchListsTheRecentSearchTrendingTermsAndSuggestions() {
        api.answer("/screen/search/" to results(1), "/trending_terms/" to TestApi.ok("""[{"label":"city bike"}]"""),
            "/suggest/items/" to TestApi.ok("""[{"label":"road bike"}]"""))
        val main = startApp().get()
        main.binding.searchToolbar.performClick()
        val first = openSearch(main)
        // This first search is what the second search screen should list as the recent search
        // "bike".
        first.findViewById<PeldarexSearchToolbar>(R.id.toolbar).searchEditText.apply { setText("bike") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)

        main.binding.searchToolbar.performClick()
        val second = openSearch(main)
        // "bike" is the recent search and "city bike" the trending term from the stubbed
        // /trending_terms/ answer.
        assertTrue(TestApi.idleUntil { second.window.decorView.texts().containsAll(listOf("bike", "city bike")) })
        second.findViewById<PeldarexSearchToolbar>(R.id.toolbar).searchEditText.setText("ro")
        assertTrue(TestApi.idleUntil { second.window.decorView.texts().contains("road bike") })
        // The suggestions come from a request carrying the typed prefix.
        assertTrue(api.requests.any { it.startsWith("GET /suggest/items/?q=ro") })
        // single() fails unless exactly one view in the container shows "road bike"; the click
        // then goes to that label's parent view.
        val label = ArrayList<View>().also { second.findViewById<View>(R.id.search_all_views_container).findViewsWithText(it, "road bike", View.FIND_VIEWS_WITH_TEXT) }
        (label.single().parent as View).performClick()
        assertTrue(second.isFinishing)
        // The tapped suggestion comes back as the searchQuery of the filter data in the result
        // intent.
        assertEquals("road bike", shadowOf(second).resultIntent.getParcelableExtra<PeldarexFilterData>("filter.data.parcelable.return.to.discover")!!.searchQuery)
    }

    @Test
    fun aTypedWordWithNoSuggestionsNoLongerShowsTheSuggestionsOfTheWordBefore() {
        api.answer("/suggest/items/" to TestApi.ok("""[{"label":"road bike"}]"""))
        val main = startApp().get()
        main.binding.searchToolbar.performClick()
        val search = openSearch(main)
        val box = search.findViewById<PeldarexSearchToolbar>(R.id.toolbar).searchEditText
        box.setText("ro")
        assertTrue(TestApi.idleUntil { search.window.decorView.texts().contains("road bike") })
        // Replaces the stubbed answer for later requests, so "rox" gets an empty suggestion list.
        api.answers["/suggest/items/"] = TestApi.ok("[]")
        box.setText("rox")
        assertTrue(TestApi.idleUntil { api.requests.any { it.startsWith("GET /suggest/items/?q=rox") } })
        // The result of this wait is not asserted; the check that follows decides the test either
        // way.
        TestApi.idleUntil { !search.window.decorView.texts().contains("road bike") }
        assertFalse(search.window.decorView.texts().contains("road bike"))
    }

    /** Shown with a size, all of it within its window. */
    private fun View.shownInWindow() = Rect().let { isShown && width > 0 && height > 0 && getGlobalVisibleRect(it) && it.width() == width && it.height() == height
        && Rect(0, 0, rootView.width, rootView.height).contains(it) }

    @Test
    fun theSearchScreenShowsEachTrendingTermOneBelowTheOther() {
        val terms = listOf("city bike", "desk lamp", "armchair")
        api.answer("/trending_terms/" to TestApi.ok(terms.joinToString(",", "[", "]") { """{"label":"$it"}""" }))
        val main = startApp().get()
        main.binding.searchToolbar.performClick()
        // visible() attaches the window so its views get a real size, which shownInWindow needs.
        val search = Robolectric.buildActivity(ShpSearchActivity::class.java, shadowOf(main).nextStartedActivityForResult.intent).setup().visible().get()
        // Looks each term up again on every call, giving null where a term shows in no view or in
        // more than one.
        val rows = { terms.map { term -> ArrayList<View>().also { search.window.decorView.findViewsWithText(it, term, View.FIND_VIEWS_WITH_TEXT) }.singleOrNull() } }
        assertTrue(TestApi.idleUntil { rows().all { it != null } })
        // Runs pending main-looper work, such as layout passes, before sizes and positions are
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        val shown = rows().map { it!!.shownInWindow() }
        // For three terms the expected list is [true, true, true].
        assertEquals(terms.map { true }, shown)
        // Index 1 of getLocationInWindow is the y offset; each row must lie strictly below the one
        // before, in the order of the terms list.
        assertTrue(rows().zipWithNext().all { (a, b) -> IntArray(2).also { a!!.getLocationInWindow(it) }[1] < IntArray(2).also { b!!.getLocationInWindow(it) }[1] })
    }
}
