package app.search.scroll

import com.peldarex.android.home.search_results.SearchResultsComponentFragment

/**
 * Posted on the fragment's handler: kind 0 hides the app-of-the-day slot, any other kind shows it;
 * the slot's fragment then shows or removes its ad.
 */
class AdLoadRunnable(
    private val fragment: SearchResultsComponentFragment,
    private val kind: Int,
) : Runnable {
    override fun run() {
        // The view may be gone by the time the delay ends.
        if (fragment.binding == null) return
        fragment.setAotdVisible(kind != 0)
        fragment.getAotdFragment()?.refreshAdState()
    }
}
