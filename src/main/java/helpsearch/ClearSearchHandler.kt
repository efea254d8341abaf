/*
 * Serves the help search screen as both a clear-button consumer and a filter on the search text.
 */
package helpsearch

import android.widget.ImageButton
import app.resources10.StringResources
import com.peldarex.android.core.common.entity.search.Suggestion
import com.peldarex.android.help.search.FindHelpActivity
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Predicate

class ClearSearchHandler(
    val activity: FindHelpActivity,
) : Consumer<Any>, Predicate<Any> {

    constructor(button: ImageButton, activity: FindHelpActivity) : this(activity)

    /**
     * Clearing empties the search input and replaces the shown suggestions with an empty list.
     */
    override fun accept(t: Any) {
        val a = this.activity
        a.binding.searchInput.setText(StringResources.empty_string)
        a.showSuggestions(emptyArray<Suggestion>())
    }

    /**
     * Passes only text the activity judges long enough; a value that is not a CharSequence makes
     * the cast throw.
     */
    override fun test(t: Any): Boolean {
        val input = t as CharSequence
        return FindHelpActivity.isQueryLongEnough(input)
    }
}
