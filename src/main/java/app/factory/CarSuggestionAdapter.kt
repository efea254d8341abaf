/*
 * Lists car model suggestions, each row showing displayName with the search term's words
 * highlighted. Label clicks are throttled to one per two seconds and passed with the bound
 * Suggestion to the holder's onClick. The array is fixed at construction, so new results need a
 * new adapter, as CarModelSuggestionConsumer builds. The secondary constructor uses a
 * ListingCallback as the click handler.
 */
package app.factory

import com.jakewharton.rxbinding4.view.clicks
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.compat.ViewUtils2
import app.listing.ListingCallback
import app.resources6.LayoutRes
import app.rx.disposeWith
import com.peldarex.android.core.common.entity.Suggestion
import java.util.concurrent.TimeUnit

class CarSuggestionAdapter(
    context: Context,
    private val suggestions: Array<Suggestion>,
    private val onSuggestionClick: (Any) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Created once from the constructor's context and reused for every row inflated.
     */
    private val inflater = LayoutInflater.from(context)

    constructor(
        activity: AppCompatActivity,
        suggestions: Array<Suggestion>
    ) : this(activity, suggestions, ListingCallback(29)::invoke)

    override fun getItemCount(): Int = suggestions.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as CarSuggestionViewHolder
        val suggestion = suggestions[position]
        // The term is split on each whitespace character, so "civic type r" gives three words to
        // highlight.
        vh.binding.segmentLabel.text = ViewUtils2.highlightMatches(
            suggestion.displayName,
            suggestion.term.split("\\s".toRegex())
        )
        // Throttled clicks, disposed together with the hosting lifecycle
        val view: View = vh.binding.segmentLabel
        val owner = view.context as? LifecycleOwner
        // throttleFirst passes the first click and drops any others within the next 2000 ms, so a
        // double tap sends the suggestion once.
        view.clicks()
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe { vh.onClick.invoke(suggestion) }
            .disposeWith(owner)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        CarSuggestionViewHolder(
            inflater.inflate(LayoutRes.item_car_suggestion, parent, false),
            onSuggestionClick
        )
}
