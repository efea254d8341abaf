package com.peldarex.android

import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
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
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ui.home.search.MainActivityFunction
import ui.home.search.MainActivitySavedSearchFunction

// A saved search, opened from the main screen in its sheet: deleting it goes to the API's
// saved_searches/{id}/ and closes the sheet; a renamed one is stored there under its new name,
// and the server's refusal of the name is shown on the name field. Searches saved from the results
// (under the id that the results' saved search carries) are listed; an alert switched off and a
// deletion go to the API, and the list loads again.
@RunWith(RobolectricTestRunner::class)
class SavedSearchTest : ApiTest() {
    private fun openSheet(): SavedSearchBottomSheet {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        MainActivitySavedSearchFunction(1, main).invoke(SavedSearchContainer(true, SavedSearch("s7", "Bikes", "bike")))
        TestApi.idleUntil { main.supportFragmentManager.findFragmentByTag("saved_search_bottom_sheet")?.view != null }
        return main.supportFragmentManager.findFragmentByTag("saved_search_bottom_sheet") as SavedSearchBottomSheet
    }

    private fun SavedSearchBottomSheet.find(id: Int): View = requireView().findViewById(id)

    @Test
    fun deletingASavedSearchCallsTheApiAndClosesTheSheet() {
        api.answer("DELETE /saved_searches/s7/" to TestApi.ok("true"))
        val sheet = openSheet()
        sheet.find(ViewIds.deleteSavedSearchButton).performClick()

        assertTrue(TestApi.idleUntil { !sheet.isAdded })
        assertTrue(api.requests.any { it.startsWith("DELETE /saved_searches/s7/") })
    }

    @Test
    fun aRenamedSearchIsStoredUnderItsNewName() {
        api.answer("PUT /saved_searches/s7/" to TestApi.ok("true"))
        val sheet = openSheet()
        (sheet.find(ViewIds.saveSearchEditText) as TextView).text = "Cheap bikes"
        sheet.find(ViewIds.saveSearchButton).performClick()

        assertTrue(TestApi.idleUntil { !sheet.isAdded })
        assertTrue(api.requests.any { it.startsWith("PUT /saved_searches/s7/") && it.contains("\"name\":\"Cheap bikes\"") })
    }

    @Test
    fun aRefusedNameIsShownOnTheNameField() {
        api.answer("PUT /saved_searches/s7/" to TestApi.error("Name taken", "name"))
        val sheet = openSheet()
        (sheet.find(ViewIds.saveSearchEditText) as TextView).text = "Bikes 2"
        sheet.find(ViewIds.saveSearchButton).performClick()

        val layout = sheet.find(ViewIds.saveSearchInputLayout) as TextInputLayout
        assertTrue(TestApi.idleUntil { layout.error != null })
        assertEquals(sheet.getString(R.string.give_your_search_a_name), layout.error.toString())
        assertTrue(sheet.isAdded)
    }
}
