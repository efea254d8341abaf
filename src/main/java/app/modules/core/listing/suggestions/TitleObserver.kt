package app.modules.core.listing.suggestions

import androidx.lifecycle.Observer

/** Puts each title of the view model into the screen's title field. */
class TitleObserver(private val screen: TitleSuggestionScreen) : Observer<String> {
    override fun onChanged(value: String) {
        screen.showTitle(value)
    }
}
