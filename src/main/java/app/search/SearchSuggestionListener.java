/*
 * Callback that receives a SearchSuggestion through onSuggestionSelected.
 */
package app.search;

import com.peldarex.android.core.common.entity.SearchSuggestion;

public interface SearchSuggestionListener {
    void onSuggestionSelected(SearchSuggestion searchSuggestion);
}
