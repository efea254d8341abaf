package autocomplete

import com.peldarex.android.core.common.entity.SearchAddress
import com.peldarex.android.core.common.entity.location.Suggestion
import io.reactivex.rxjava3.core.Single

/**
 * Where the select-location screen gets its search suggestions from, and how a picked suggestion
 * becomes an address with a position.
 */
interface LocationSuggestionProvider {

    fun findSuggestions(term: String): Single<List<Suggestion>>

    fun resolveSuggestion(suggestion: Suggestion): Single<SearchAddress>
}
