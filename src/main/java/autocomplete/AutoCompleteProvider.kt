package autocomplete

import android.location.Address
import com.peldarex.android.core.common.entity.SearchAddress
import com.peldarex.android.core.common.entity.location.Suggestion
import geocoding.GeocodeByNameCallable
import geocoding.LocationHelper
import io.reactivex.rxjava3.core.Single

/**
 * Suggestions from the device geocoder ("geocoder" autocomplete service): at most maxResults
 * addresses for the typed text. A picked suggestion is geocoded again by its full text.
 */
class AutoCompleteProvider(
    private val helper: LocationHelper,
    private val maxResults: Int
) : LocationSuggestionProvider {

    override fun findSuggestions(term: String): Single<List<Suggestion>> =
        Single.fromCallable(GeocodeByNameCallable(helper, term, maxResults))
            .map { addresses -> (addresses as List<*>).map { toSuggestion(it as Address) } }

    /**
     * Fails with NoSuchElementException when the geocoder finds nothing for the text.
     */
    override fun resolveSuggestion(suggestion: Suggestion): Single<SearchAddress> =
        Single.fromCallable(GeocodeByNameCallable(helper, suggestion.fullText, 1))
            .map { addresses -> SearchAddress((addresses as List<*>).first() as Address) }

    private fun toSuggestion(address: Address): Suggestion {
        val searchAddress = SearchAddress(address)
        val firstLine = searchAddress.addressTitle.orEmpty()
        val secondLine = searchAddress.addressSubtitle.orEmpty()
        val fullText = listOf(firstLine, secondLine).filter { it.isNotEmpty() }.joinToString(", ")
        return Suggestion(fullText, firstLine, secondLine, fullText)
    }
}
