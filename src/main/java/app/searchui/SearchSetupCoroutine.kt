package app.searchui

import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.compat.PrefsStore
import app.compat.ViewUtils2
import app.mellevan.ui.SavedSearchAdapter
import app.mellevan.ui.SavedSearchSwipeCallback
import com.peldarex.android.core.common.entity.SavedSearch
import com.peldarex.android.ui.search.search.ShpSearchActivity

/**
 * Stores the loaded saved searches on the activity and binds them to the saved-searches
 * RecyclerView with a swipe handler. It either shows every search or a short preview and records
 * the chosen mode. The swipe tutorial is marked as seen only after the adapter is built.
 */
class SearchSetupCoroutine(
        private val activity: ShpSearchActivity,
        private val searches: List<SavedSearch>
) {

    fun invoke() {
        activity.suggestions = searches
        if (ViewUtils2.isTrue(activity.intent.extras?.getBoolean(KEY_SHOW_ALL))) {
            (activity.binding.toolbar.searchBar.searchView as SearchView).apply {
                setIconifiedByDefault(false)
                clearFocus()
            }
        }

        // For example, seven searches in preview mode without the SHOW_ALL extra show only the
        // first three. Five or fewer searches switch the mode to SHOW_ALL and show them all.
        val savedSearches = if (activity.suggestions!!.size <= 5 ||
                activity.suggestionsMode == SavedSearchesMode.SHOW_ALL ||
                ViewUtils2.isTrue(activity.intent.extras?.getBoolean(KEY_SHOW_ALL))) {
            activity.suggestionsMode = SavedSearchesMode.SHOW_ALL
            activity.suggestions
        } else {
            activity.suggestions!!.take(3)
        }

        // The second argument is true only while the tutorial flag is unset; the flag is stored as
        // true at the end, so later setups pass false.
        activity.viewAdapter = SavedSearchAdapter(savedSearches,
                !(activity.sharedPreferences.store as PrefsStore).getBoolean(KEY_SWIPE_CELL_TUTORIAL, false), activity.backPressedCallback)
        activity.binding.savedSearchesList.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(activity)
            adapter = activity.viewAdapter
        }

        // Swipes go to SearchResultHandler with type 1, which opens the edit bottom sheet.
        ItemTouchHelper(SavedSearchSwipeCallback(SearchResultHandler(activity, 1)))
                .attachToRecyclerView(activity.binding.savedSearchesList)

        activity.setSavedSearchesVisible(!activity.suggestions.isNullOrEmpty())
        (activity.sharedPreferences.store as PrefsStore).putBoolean(KEY_SWIPE_CELL_TUTORIAL, true)
    }

    companion object {

        const val KEY_SHOW_ALL = "SHOW_ALL"
        private const val KEY_SWIPE_CELL_TUTORIAL = "swipe_cell_tutorial"

    }

}
