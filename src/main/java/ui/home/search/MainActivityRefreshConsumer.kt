/*
 * Rx consumer that takes the main activity out of search mode on each emission; the two-argument
 * constructor ignores its toolbar.
 */
package ui.home.search

import com.peldarex.android.ui.search.views.SearchToolbar
import com.peldarex.android.ui.tab.MainActivity
import io.reactivex.rxjava3.functions.Consumer

class MainActivityRefreshConsumer(
    val activity: MainActivity,
) : Consumer<Unit> {

    constructor(toolbar: SearchToolbar, activity: MainActivity) : this(activity)

    override fun accept(t: Unit) {
        activity.setSearchMode(false)
    }
}
