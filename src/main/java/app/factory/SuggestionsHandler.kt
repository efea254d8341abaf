/*
 * Works as both a text mapper and a results consumer for the brand search screen.
 */
package app.factory

import com.bumptech.glide.b_2
import com.peldarex.android.core.common.entity.Suggestion
import com.peldarex.android.feature.listing.car.SelectCarBrandAndModelActivity
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

internal class SuggestionsHandler(
    private val activity: SelectCarBrandAndModelActivity,
) : Consumer<Array<Suggestion>>, Function<CharSequence, CharSequence> {

    @Throws(Exception::class)
    override fun apply(charSequence: CharSequence): CharSequence {
        when {
            // When b_2.k returns false for the text, the suggestion list is emptied. The text is
            // returned unchanged either way.
            b_2.k(charSequence).not() -> {
                activity.showSuggestions(emptyArray())
            }
        }
        return charSequence
    }

    @Throws(Exception::class)
    override fun accept(suggestions: Array<Suggestion>) {
        when {
            // Results are shown only while b_2.k holds for the current input. Otherwise the list
            // is emptied.
            b_2.k(activity.binding.searchInput.text) -> {
                activity.showSuggestions(suggestions)
            }

            else -> {
                activity.showSuggestions(emptyArray())
            }
        }
    }
}
