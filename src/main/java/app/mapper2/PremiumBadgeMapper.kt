/*
 * Builds a `PremiumBadge` from its remote form, resolving the type with `BadgeType.from` and the
 * style with the injected style mapper. A missing label becomes an empty string and a missing
 * style becomes `Style.NONE`.
 */
package app.mapper2

import app.mapper.EntityMapper
import app.resources5.Mapper
import com.peldarex.android.core.common.entity.component.Style
import com.peldarex.android.core.common.entity.iap.BadgeType
import com.peldarex.android.core.common.entity.iap.PremiumBadge
import com.peldarex.android.core.network.entity.iap.RemotePremiumBadge

class PremiumBadgeMapper(private val styleMapper: EntityMapper) : Mapper<Any, Any> {
    override fun map(from: Any): PremiumBadge {
        // The cast smart-casts `from` for the rest of the function and throws ClassCastException
        // for any other type.
        from as RemotePremiumBadge

        return PremiumBadge(
            type = BadgeType.from(from.type),
            label = from.label ?: "",
            style = from.style?.let { styleMapper.map(it) as Style } ?: Style.NONE
        )
    }
}
