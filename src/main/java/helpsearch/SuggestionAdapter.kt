/*
 * Shows help search suggestions as a list with one row per array entry, forwarding throttled row
 * clicks to the callback given at construction.
 */
package helpsearch

import com.jakewharton.rxbinding4.view.clicks
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.rx.bindDisposable
import app.resources10.Layout2
import com.peldarex.android.core.common.entity.search.Suggestion
import com.peldarex.android.help.search.FindHelpActivity
import java.util.concurrent.TimeUnit

class SuggestionAdapter(
    activity: FindHelpActivity,
    val suggestions: Array<Suggestion>,
    val onSuggestionClick: (Suggestion) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The inflater is created once from the activity and reused for every row.
     */
    val inflater: LayoutInflater = LayoutInflater.from(activity)

    override fun getItemCount(): Int {
        return this.suggestions.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        holder as SuggestionViewHolder

        val suggestion = this.suggestions[i]
        val b = holder.binding
        b.segmentLabel.setText(suggestion.title)
        val view = b.root
        // Only the first click in each 2000 ms window gets through; taps at 0, 500 and 2100 ms
        // deliver the first and third.
        val disposableObj = view.clicks()
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe { holder.onClick(suggestion) }
        val context = view.getContext()
        // If the view's context is not a LifecycleOwner, null is passed to bindDisposable.
        val lifecycleOwner = context as? LifecycleOwner
        bindDisposable(disposableObj, lifecycleOwner)
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val inflatedView = this.inflater.inflate(
            Layout2.item_help_topic_suggestion,
            parent,
            false,
        )
        // Every holder gets the same click callback.
        return SuggestionViewHolder(inflatedView, this.onSuggestionClick)
    }

}
