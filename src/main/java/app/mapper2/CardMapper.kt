/*
 * Converts a RemoteCard into a StoredCard, replacing each missing text field with an empty string
 * and resolving the raw variant through CardVariantType.from.
 */
package app.mapper2

import app.resources5.Mapper
import com.peldarex.android.core.common.entity.CardVariantType
import com.peldarex.android.core.common.entity.StoredCard
import com.peldarex.android.core.network.entity.RemoteCard

class CardMapper : Mapper<Any, Any> {
    override fun map(input: Any?): Any {
        // Input must be a non-null RemoteCard, otherwise the cast throws.
        val r = input as RemoteCard

        return StoredCard(
            id = r.id ?: "",
            number = r.number ?: "",
            expiryMonth = r.expiryMonth ?: "",
            expiryYear = r.expiryYear ?: "",
            holderName = r.holderName ?: "",
            variant = CardVariantType.from(r.variant)
        )
    }
}
