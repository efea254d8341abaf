/*
 * Exercises saved searches on the main screen after an e-mail sign-in, queuing API answers first
 * and then checking the request strings the app sent. openSheet opens the sheet for search s7
 * directly. saveFromResults instead runs a search, waits for its results' saved search and taps
 * the results' button. The list test builds on two such saves, then opens the list through a link.
 * The sheet's tap checks each control's on-screen rectangle before clicking, so the tests that use
 * it pin the screen size with a qualifier.
 */
package com.peldarex.android

import android.content.Intent
import android.net.Uri
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.cache.CacheClearer
import app.mellevan.ui.SavedSearchesFragmentAction
import app.resources10.ViewIds
import com.google.android.material.textfield.TextInputLayout
import com.peldarex.android.core.common.entity.SavedSearch
import com.peldarex.android.core.common.entity.SavedSearchContainer
import com.peldarex.android.home.search_results.SearchResultsComponentFragment
import com.peldarex.android.mellevan.SavedSearchesFragment
import com.peldarex.android.savedsearches.SavedSearchBottomSheet
import com.peldarex.android.ui.tab.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import androidx.test.platform.app.InstrumentationRegistry.getInstrumentation
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ui.home.search.MainActivityFunction
import ui.home.search.MainActivitySavedSearchFunction

// A saved search, opened from the main screen after an e-mail log-in in its sheet: the server's refusal of its
// name is shown on the name field. Searches saved from the results
// (under the id that the results' saved search carries) are listed where a link's goto_saved_searches
// action opens them; an alert switched off (the search keeps its name and filters) and a deletion go to the API, and
// the list loads again.
@RunWith(RobolectricTestRunner::class)
class SavedSearchTest : ApiTest() {
    /**
     * The account JSON that every test here passes to signInByEmail.
     */
    private val marta = """{"id":"u1","email":"marta@example.org","name":"Marta Keller"}"""

    private fun openSheet(): SavedSearchBottomSheet {
        val main = signInByEmail(marta)
        // The sheet opens for an existing search with id s7, name Bikes and keyword bike, which
        // the PUT and DELETE answers below address.
        MainActivitySavedSearchFunction(1, main).invoke(SavedSearchContainer(true, SavedSearch("s7", "Bikes", "bike")))
        // This wait's result is not asserted. A sheet that never appears fails on the next line's
        // cast instead.
        TestApi.idleUntil { main.supportFragmentManager.findFragmentByTag("saved_search_bottom_sheet")?.view != null }
        return main.supportFragmentManager.findFragmentByTag("saved_search_bottom_sheet") as SavedSearchBottomSheet
    }

    /**
     * Views are looked up only inside the sheet's own view, so a matching id elsewhere on the main
     * screen is not picked up.
     */
    private fun SavedSearchBottomSheet.find(id: Int): View = requireView().findViewById(id)

    @Test
    fun aRefusedNameIsShownOnTheNameField() {
        api.answer("PUT /saved_searches/s7/" to TestApi.error("Name taken", "name"))
        val sheet = openSheet()
        (sheet.find(ViewIds.saveSearchEditText) as TextView).text = "Bikes 2"
        sheet.find(ViewIds.saveSearchButton).performClick()

        val layout = sheet.find(ViewIds.saveSearchInputLayout) as TextInputLayout
        assertTrue(TestApi.idleUntil { layout.error != null })
        // The field shows the app's own give_your_search_a_name text, not the server's Name taken
        // message.
        assertEquals(sheet.getString(R.string.give_your_search_a_name), layout.error.toString())
        // After the refusal the sheet must still be added.
        assertTrue(sheet.isAdded)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aRefusedDeletionEndsTheDeleteButtonsSpinner() {
        api.answer("DELETE /saved_searches/s7/" to TestApi.error("Could not delete"))
        val sheet = openSheet()
        // Waiting until no layout is pending gives the delete button its final size and place
        // before it is tapped.
        TestApi.idleUntil { !sheet.requireView().isLayoutRequested }
        val delete = sheet.find(ViewIds.deleteSavedSearchButton)
        delete.tap()

        // The DELETE must have been sent before the spinner check, so a request that was never
        // made cannot pass as a finished spinner.
        assertTrue(TestApi.idleUntil { api.requests.any { it.startsWith("DELETE /saved_searches/s7/") } })
        // Collects every ProgressBar under a view, depth first. A view that is neither a
        // ProgressBar nor a ViewGroup contributes an empty list.
        fun View.spinners(): List<View> = if (this is ProgressBar) listOf(this)
            else (this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).spinners() } }.orEmpty()
        // Every spinner inside the delete button must be hidden after the refusal. A button with
        // no spinner at all also passes.
        assertTrue(TestApi.idleUntil { delete.spinners().none { it.isShown } })
        assertTrue(sheet.isAdded)
    }

    /**
     * A results answer with no content and a saved search that does not exist yet. Its id, name
     * and keyword come from the arguments, and both channels are on.
     */
    private fun search(term: String, id: String) = """{"content":[],"saved_search":{"exists":false,"object":{"id":"$id","name":"$term",
        "keyword":"$term","filters":[],"channels":{"notification":true,"email":true}}}}"""

    /**
     * Looks through the activity's fragments and their direct children, one level deep, and takes
     * the first added sheet that has a view.
     */
    private fun MainActivity.sheet() = supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
        .firstOrNull { it is SavedSearchBottomSheet && it.isAdded && it.view != null } as SavedSearchBottomSheet?

    private fun saveFromResults(main: MainActivity, term: String, id: String) {
        // The answers are queued per call with this term's id, with a success answer for that id's
        // PUT.
        api.answer("GET /screen/search/" to TestApi.ok(search(term, id)), "PUT /saved_searches/$id/" to TestApi.ok("true"))
        MainActivityFunction(3, main).invoke(term)
        val navHost = main.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        // This is a lambda, so the button is looked up again on each poll and the results fragment
        // currently shown is used.
        val fab = { (navHost.childFragmentManager.primaryNavigationFragment as? SearchResultsComponentFragment)?.view?.findViewById<View>(R.id.savedSearchFab) }
        // The button listens for this search once its results' saved search has arrived (before, for the one before).
        assertTrue(TestApi.idleUntil { main.searchViewModel.value.savedSearchLiveData.value?.savedSearch?.id == id && fab()?.hasOnClickListeners() == true })
        // The !! is reached only after the wait above has seen the button with a listener.
        fab()!!.performClick()
        assertTrue(TestApi.idleUntil { main.sheet() != null })
        val sheet = main.sheet()!!
        sheet.find(ViewIds.saveSearchButton).performClick()
        // Saving must remove the sheet.
        assertTrue(TestApi.idleUntil { !sheet.isAdded })
        // The PUT goes to the id taken from the results' saved search, and its body must carry the
        // term as keyword.
        assertTrue(TestApi.idleUntil { api.requests.any { it.startsWith("PUT /saved_searches/$id/") && it.contains("\"keyword\":\"$term\"") } })
    }

    /** Taps the sheet's control, which is shown within the window and over none of the sheet's other controls. */
    private fun SavedSearchBottomSheet.tap(id: Int) {
        val controls = listOf(ViewIds.saveSearchInputLayout, ViewIds.saveSearchButton, ViewIds.notificationsSwitch, ViewIds.emailSwitch, ViewIds.deleteSavedSearchButton)
        // Every listed control must be shown and have a nonzero height, with its whole rectangle
        // visible in the window. A hidden or clipped control fails here before any click.
        val rects = controls.associateWith { c -> Rect().also { r -> find(c).let { assertTrue(it.isShown && it.height > 0 && it.getGlobalVisibleRect(r) && r.height() == it.height && r.width() == it.width) } } }
        // The target must overlap none of the other controls; the check skips comparing it with
        // itself.
        assertTrue(controls.none { it != id && Rect.intersects(rects[it]!!, rects[id]!!) })
        find(id).performClick()
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun searchesSavedFromTheResultsAreListedSwitchedOffAndDeleted() {
        val main = signInByEmail(marta)
        // The second save has to wait for the results' saved search to change to sl, or the button
        // would still act for sb.
        saveFromResults(main, "bike", "sb")
        saveFromResults(main, "lamp", "sl")
        // The list answer gives sl a category filter with value 2, which the later PUT must still
        // carry.
        val saved = """[{"id":"sb","name":"Bikes","keyword":"bike","channels":{"notification":true,"email":true}},
            {"id":"sl","name":"Lamps","keyword":"lamp","filters":[{"name":"category","value":"2"}],"channels":{"notification":true,"email":true}}]"""
        api.answer("GET /saved_searches/" to TestApi.ok(saved), "PUT /saved_searches/sl/" to TestApi.ok("true"), "DELETE /saved_searches/sb/" to TestApi.ok("true"))
        // The start's app-open ad has answered and no location pick is pending, so a link's actions run at once.
        CacheClearer.getInstance().apply { cacheEnabled = true; hasPendingClear = false }
        // The JSON is URI-encoded so that its quotes and brackets survive as one query value.
        val link = "peldarex://peldarex.com/?json=" + Uri.encode("""{"actions":["goto_saved_searches"]}""")
        getInstrumentation().callActivityOnNewIntent(main, Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        var started: Intent? = null
        // The elvis keeps an earlier match when a later poll finds no new intent. The matched
        // intent is then delivered back to the main activity.
        TestApi.idleUntil { started = shadowOf(main).nextStartedActivity?.takeIf { it.getBooleanExtra("go_to_saved_searches", false) } ?: started; started != null }
        getInstrumentation().callActivityOnNewIntent(main, started)
        val navHost = main.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val list = { navHost.childFragmentManager.primaryNavigationFragment as? SavedSearchesFragment }
        // The list counts as loaded once both names from the answer are on screen.
        assertTrue(TestApi.idleUntil { list()?.view?.texts()?.containsAll(listOf("Bikes", "Lamps")) == true })

        // A row's swipe opens its sheet, its name field, labelled switches, Save and Delete one below another: the alert is switched off (the search keeps its name and filters), then the other search is deleted.
        SavedSearchesFragmentAction(list()!!, 1).invoke(list()!!.viewAdapter.savedSearches[1])
        assertTrue(TestApi.idleUntil { main.sheet() != null })
        val sheet = main.sheet()!!
        TestApi.idleUntil { !sheet.requireView().isLayoutRequested }
        assertEquals(sheet.getString(R.string.give_your_search_a_name), (sheet.find(ViewIds.saveSearchInputLayout) as TextInputLayout).hint)
        assertTrue(sheet.requireView().texts().containsAll(listOf(sheet.getString(R.string.Push_notifications), sheet.getString(R.string.Email))))
        // Notifications is toggled once, to off, and e-mail twice, back to its start, so the PUT
        // is expected to carry notification false.
        sheet.tap(ViewIds.notificationsSwitch)
        sheet.tap(ViewIds.emailSwitch)
        sheet.tap(ViewIds.emailSwitch)
        sheet.tap(ViewIds.saveSearchButton)
        assertTrue(TestApi.idleUntil { api.requests.any { it.startsWith("PUT /saved_searches/sl/") && it.contains("\"notification\":false") } })
        // The same update must keep the name Lamps and the category filter unchanged.
        assertTrue(api.requests.any { it.startsWith("PUT /saved_searches/sl/") && it.contains("\"name\":\"Lamps\"")
            && it.contains("\"filters\":[{\"name\":\"category\",\"value\":\"2\"}]") })
        // The sheet has to close before the next row's sheet is opened, or main.sheet() could
        // return the old one.
        assertTrue(TestApi.idleUntil { main.sheet() == null })
        // Index 0 is sb, whose DELETE is answered above.
        SavedSearchesFragmentAction(list()!!, 1).invoke(list()!!.viewAdapter.savedSearches[0])
        assertTrue(TestApi.idleUntil { main.sheet() != null })
        // Counting the list loads before the delete lets the last check prove that the list loaded
        // again after it.
        val loads = api.requests.count { it.startsWith("GET /saved_searches/") }
        main.sheet()!!.tap(ViewIds.deleteSavedSearchButton)
        assertTrue(TestApi.idleUntil { api.requests.any { it.startsWith("DELETE /saved_searches/sb/") } })
        assertTrue(TestApi.idleUntil { api.requests.count { it.startsWith("GET /saved_searches/") } > loads })
    }
}
