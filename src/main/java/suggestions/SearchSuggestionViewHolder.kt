/*
 * Binds one search suggestion row and handles its clicks. The constructor checks the required
 * child views, builds the binding, and subscribes to clicks throttled to one per two seconds, tied
 * to the context's lifecycle when it is a LifecycleOwner. bind trims the label, shows it
 * optionally highlighted against the raw query, shows or hides the sublabel, and stores the label,
 * actions and fragment that the click handler later reads. A click before any bind does nothing,
 * since the stored label is null and there are no actions.
 */
package suggestions

import com.jakewharton.rxbinding4.view.clicks
import app.callbacks.CallbackDispatcher2
import app.databinding.TextLayoutBinding
import app.compat.ViewUtils
import app.resources10.ViewIds
import db.bindTo
import com.peldarex.android.core.common.entity.SearchSuggestion
import com.peldarex.android.ui.search.search.fragments.ShpDefaultSearchFragment
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import java.util.concurrent.TimeUnit

class SearchSuggestionViewHolder(val root: View) {
    val binding: TextLayoutBinding
    var actions: List<*>? = null
    var trimmedLabel: String? = null
    var fragment: ShpDefaultSearchFragment? = null
    var position: Int = 0

    /** 2 when the bound suggestion carries actions (they open its results), else 1 (search its label). */
    val suggestionType: Int
        get() = if (actions.isNullOrEmpty()) 1 else 2

    /** The bound suggestion's actions. */
    val items: List<Any?>?
        get() = actions

    /** The bound suggestion's trimmed label, the text searched for. */
    val query: String?
        get() = trimmedLabel

    /**
     * Each lookup throws NullPointerException naming the missing resource; the titleContainer
     * lookup only checks presence and its view is not kept.
     */
    init {
        val categoryView = ViewBindings.findChildViewById<TextView>(root, ViewIds.search_item_category)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(ViewIds.search_item_category),
            )
        val titleView = ViewBindings.findChildViewById<TextView>(root, ViewIds.search_item_title)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(ViewIds.search_item_title),
            )
        ViewBindings.findChildViewById<LinearLayout>(root, ViewIds.titleContainer)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(ViewIds.titleContainer),
            )
        // The root must be a ConstraintLayout, or this cast throws ClassCastException.
        val layout = root as ConstraintLayout
        binding = TextLayoutBinding(layout, categoryView, titleView, 1)

        // throttleFirst passes the first click and drops any others within the following 2000 ms,
        // so a double tap triggers one action.
        layout.clicks()
            .throttleFirst(2000, TimeUnit.MILLISECONDS)
            .subscribe { _ ->
                val suggestionQuery = trimmedLabel
                // A suggestion that carries actions runs them (CallbackDispatcher2 kind 16).
                if (suggestionType == 2) return@subscribe CallbackDispatcher2(this, 16).accept(Unit)
                // Plain suggestions pass the trimmed label to the fragment as the search text.
                if (suggestionQuery != null) {
                    fragment?.onSearchSuggestionClicked(suggestionQuery)
                }
            }
            .bindTo(layout.context as? LifecycleOwner)
    }

    fun bind(suggestion: SearchSuggestion, fragment: ShpDefaultSearchFragment, boldAutocompleteEnabled: Boolean) {
        // Strips leading and trailing whitespace only, so "  red shoes " becomes "red shoes" with
        // its inner space kept.
        val label = suggestion.label.replace(Regex("^\\s+"), "").replace(Regex("\\s+$"), "")

        if (boldAutocompleteEnabled) {
            binding.subtitleText.text = ViewUtils.highlightQuery(1, suggestion.rawQuery, label)
        } else {
            binding.subtitleText.text = label
        }

        val subLabel = suggestion.sublabel
        // An empty sublabel clears and hides the title text.
        if (subLabel.isNotEmpty()) {
            binding.titleText.text = subLabel
            binding.titleText.visibility = View.VISIBLE
        } else {
            binding.titleText.text = ""
            binding.titleText.visibility = View.GONE
        }

        this.trimmedLabel = label
        suggestion.rawQuery
        suggestion.sublabel
        this.actions = suggestion.actions
        this.fragment = fragment
    }
}
