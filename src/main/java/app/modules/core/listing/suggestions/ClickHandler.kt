package app.modules.core.listing.suggestions

import android.view.View
import io.reactivex.rxjava3.functions.Consumer

/** The apply button: the title is handed back to the caller. */
class ClickHandler(private val view: View, private val screen: TitleSuggestionScreen) : Consumer<Unit> {
    override fun accept(t: Unit) {
        screen.submit()
    }
}
