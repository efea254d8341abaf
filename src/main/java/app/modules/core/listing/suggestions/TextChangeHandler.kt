package app.modules.core.listing.suggestions

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import io.reactivex.rxjava3.functions.Consumer

/** Each settled edit of the title field goes to the screen's view model, which looks up suggestions. */
class TextChangeHandler(private val activity: ComponentActivity) : Consumer<CharSequence> {
    override fun accept(text: CharSequence) {
        ViewModelProvider(activity)[TitleSuggestionViewModel::class.java].onTitleChanged(text.toString())
    }
}
