/*
 * Runs a floating filter button's action through the fragment's action queue when the button is
 * clicked, but only while the fragment has an activity. Every value of kind leads to the same
 * call.
 */
package app.search.scroll

import com.peldarex.android.core.common.entity.FloatingFilterButton
import com.peldarex.android.home.search_results.SearchResultsComponentFragment

class FilterButtonClickListener(
    val fragment: SearchResultsComponentFragment,
    val button: FloatingFilterButton,
    val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> with(fragment) {
                activity?.let { actionCompletionQueue.handleAction(it, button.action) }
            }

            1 -> with(fragment) {
                activity?.let { actionCompletionQueue.handleAction(it, button.action) }
            }

            else -> with(fragment) {
                activity?.let { actionCompletionQueue.handleAction(it, button.action) }
            }
        }
    }
}
