package app.ui.listeners

import androidx.fragment.app.FragmentActivity

/**
 * What a search fragment asks of the screen that hosts it.
 */
interface SearchFragmentCallbacks {
    fun onShowSearchSuggestionsTab()

    fun updateSearchAlertMenuItem()

    fun isSearchAlertSaved(): Boolean

    fun getHostActivity(): FragmentActivity
}
