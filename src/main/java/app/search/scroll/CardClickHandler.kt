package app.search.scroll

import android.view.View
import androidx.fragment.app.Fragment
import app.state2.StoredCardViewHolder
import com.peldarex.android.core.common.entity.SavedSearchContainer
import com.peldarex.android.core.common.entity.StoredCard
import com.peldarex.android.ui.tab.MainActivity
import ui.home.search.MainActivitySavedSearchFunction
import io.reactivex.rxjava3.functions.Consumer

/**
 * Click consumer for card rows, its behaviour selected by [kind]. Kind 0 is the search results' saved-search
 * button: the main screen opens the saved-search sheet with the results' search. Kind 7 hands the clicked stored
 * card to its row's click callback (StoredCardsAdapter).
 */
class CardClickHandler(
    val view: View,
    val kind: Int,
    val holder: Any,
    val card: Any,
) : Consumer<Any> {

    override fun accept(event: Any) {
        when (kind) {
            0 -> MainActivitySavedSearchFunction(1, (holder as Fragment).requireActivity() as MainActivity).invoke(card as SavedSearchContainer)
            7 -> (holder as StoredCardViewHolder).onClick.invoke(card as StoredCard)
        }
    }
}
