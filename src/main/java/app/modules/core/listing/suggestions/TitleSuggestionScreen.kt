package app.modules.core.listing.suggestions

import state.IapStoreState

/** What the title-suggestion screen does for its observers and handlers. */
interface TitleSuggestionScreen {
    /** Shows the loaded suggestions, or the load's first error. */
    fun showSuggestionsState(resource: IapStoreState<*>?)

    /** Puts [text] into the title field. */
    fun showTitle(text: String?)

    /** Returns the chosen title to the caller and closes the screen. */
    fun submit()
}
