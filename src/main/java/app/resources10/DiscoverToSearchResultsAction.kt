/*
 * Navigation directions for one action. They carry an optional search-results argument, expose the
 * action id, and pack the argument into a new Bundle under the searchResultsDto key each time
 * arguments is read. Equality and the hash code depend only on that argument.
 */
package app.resources10

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.peldarex.android.home.search_results.dto.SearchResultsArgumentsDTO
import java.io.Serializable

class DiscoverToSearchResultsAction(
    val searchResultsArguments: SearchResultsArgumentsDTO?
) : NavDirections {
    override val actionId: Int = ViewIds.action_discover_to_search_results

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DiscoverToSearchResultsAction) return false
        if (searchResultsArguments != other.searchResultsArguments) return false
        return true
    }

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check looks at the DTO class, not the value, so a null argument is still stored
            // under the key. If the class is neither Parcelable nor Serializable, the Bundle stays
            // empty.
            if (Parcelable::class.java.isAssignableFrom(SearchResultsArgumentsDTO::class.java)) {
                result.putParcelable("searchResultsDto",
                        this.searchResultsArguments as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(SearchResultsArgumentsDTO::class.java)) {
                result.putSerializable("searchResultsDto", this.searchResultsArguments as Serializable?)
            }
            return result
        }

    override fun hashCode(): Int {
        return searchResultsArguments?.hashCode() ?: 0
    }

    override fun toString(): String  = "ActionDiscoverToSearchResults(searchResultsDto=$searchResultsArguments)"
}
