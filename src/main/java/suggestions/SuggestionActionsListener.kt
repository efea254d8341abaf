package suggestions

import com.peldarex.android.core.common.entity.SearchSuggestion

/**
 * Told of a tapped search suggestion, to perform the actions it carries.
 */
interface SuggestionActionsListener {
    fun showSuggestionActions(suggestion: SearchSuggestion)
}
