/*
 * Handles clicks on action cards in the search results, choosing by kind. Kind 0 sends the card's
 * action to the shared action queue, and any other kind flips the watchlist state of an item card
 * by launching an add or remove coroutine in the search view model's scope.
 */
package app.search.scroll

import app.resources5.ActionCompletionQueue
import androidx.lifecycle.viewModelScope
import com.peldarex.android.core.common.entity.component.ActionCard
import com.peldarex.android.core.common.entity.component.ActionCardType
import com.peldarex.android.home.search_results.SearchResultsComponentFragment
import kotlinx.coroutines.launch

class ActionCardClickHandler(
    val fragment: SearchResultsComponentFragment,
    val kind: Int,
) : Function3<Any, Any, Any, Unit> {
    override fun invoke(p1: Any, p2: Any, p3: Any) {
        // The casts of p1 here and p3 below only check types, and a wrong type throws
        // ClassCastException.
        p1 as ActionCardType
        (p2 as ActionCard)
        when (kind) {
            0 -> {
                p3 as Int
                fragment.activity?.let {
                    ActionCompletionQueue.getInstance().handleActions(it, p2.action)
                }
            }

            else -> {
                with(fragment.getSearchViewModel()) {
                    val card = p2 as ActionCard.ItemCard
                    // Toggles the card's watchlist state
                    when (card.watchlistToggle) {
                        true -> {
                            viewModelScope.launch(
                                block = { removeWatchlistCoroutine(card, p3 as Int) },
                            )
                        }

                        false -> {
                            viewModelScope.launch(
                                block = { addWatchlistCoroutine(card, p3 as Int) },
                            )
                        }

                        // A card with no watchlist state launches nothing.
                        null -> {}
                    }
                }
            }
        }
    }
}
