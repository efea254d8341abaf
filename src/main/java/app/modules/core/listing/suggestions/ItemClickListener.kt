package app.modules.core.listing.suggestions

/** After a suggestion has become the title, the screen hands it back to the caller. */
class ItemClickListener(private val screen: TitleSuggestionScreen) {
    fun onItemClicked() {
        screen.submit()
    }
}
