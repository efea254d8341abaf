package app.modules.core.listing.suggestions

import androidx.lifecycle.Observer
import state.IapStoreState

/** Hands each suggestions state to the screen. */
class SuggestionsObserver(private val screen: TitleSuggestionScreen) : Observer<IapStoreState<*>> {
    override fun onChanged(value: IapStoreState<*>) {
        screen.showSuggestionsState(value)
    }
}
