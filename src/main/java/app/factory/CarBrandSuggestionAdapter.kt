/*
 * Lists car brand suggestions, each row showing displayName with the words of its search term
 * highlighted. Label clicks are throttled to one per two seconds and passed with the bound
 * Suggestion to the holder's onClick. One click subscription is kept per holder and replaced on
 * every bind, so a recycled row reports only its current suggestion. setSuggestions swaps the
 * whole array and redraws every row.
 */
package app.factory

import com.jakewharton.rxbinding4.view.clicks
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.rxjava3.disposables.Disposable
import app.compat.ViewUtils2
import app.resources6.LayoutRes
import app.rx.disposeWith
import com.peldarex.android.core.common.entity.Suggestion
import java.util.concurrent.TimeUnit

/**
 * A click hands the bound Suggestion to the holder's click callback.
 */
class CarBrandSuggestionAdapter(
    private var items: Array<Suggestion>,
    private val onClick: (Suggestion) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Keyed by holder; each entry is the one live click subscription for that holder's label.
     */
    private val clickSubscriptions = HashMap<RecyclerView.ViewHolder, Disposable>()

    override fun getItemCount(): Int = items.size

    fun setSuggestions(suggestions: Array<Suggestion>) {
        items = suggestions
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as CarBrandSuggestionViewHolder
        val suggestion = items[position]
        // The term is split on each whitespace character, so "bmw x5" gives the words "bmw" and
        // "x5" to highlight.
        vh.binding.segmentLabel.text = ViewUtils2.highlightMatches(
            suggestion.displayName,
            suggestion.term.split("\\s".toRegex())
        )
        // Throttled clicks, disposed together with the hosting lifecycle
        val view: View = vh.binding.segmentLabel
        // The subscription is tied to the context's lifecycle when that context is a
        // LifecycleOwner; otherwise owner is null.
        val owner = view.context as? LifecycleOwner
        // Disposing the old subscription first stops a recycled holder from sending its previous
        // suggestion or stacking a second click stream on the same view.
        clickSubscriptions.remove(holder)?.dispose()
        view.clicks()
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe { vh.onClick.invoke(suggestion) }
            .also { clickSubscriptions[holder] = it }
            .disposeWith(owner)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        CarBrandSuggestionViewHolder(
            LayoutInflater.from(parent.context).inflate(LayoutRes.item_car_suggestion, parent, false),
            onClick
        )
}
