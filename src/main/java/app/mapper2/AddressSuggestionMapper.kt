/*
 * Converts a RemoteAddressSuggestion into an AddressSuggestion, turning missing id, text and
 * description into empty strings and a missing address count into zero.
 */
package app.mapper2

import app.resources5.Mapper
import com.peldarex.android.core.common.entity.address.AddressSuggestion
import com.peldarex.android.core.common.entity.address.AddressSuggestionType
import com.peldarex.android.core.network.entity.RemoteAddressSuggestion

class AddressSuggestionMapper : Mapper<Any, Any> {

    override fun map(objectToMap: Any): AddressSuggestion {
        // The cast throws ClassCastException for any other input, since the Any signature does not
        // check it.
        val suggestion = objectToMap as RemoteAddressSuggestion
        return AddressSuggestion(
            suggestion.id ?: "",
            AddressSuggestionType.from(suggestion.type),
            suggestion.text ?: "",
            suggestion.description ?: "",
            suggestion.addressCount ?: 0,
        )
    }
}
