package app.modules.core.listing.suggestions

/** What a tapped suggestion does to the view model: it becomes the title. */
class ItemActions(private val viewModel: TitleSuggestionViewModel) {
    fun onSuggestionSelected(title: String) {
        viewModel.onSuggestionSelected(title)
    }
}
