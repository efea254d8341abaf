/*
 * Converts a remote offer sheet into an OfferSheet. The component type string is resolved by
 * OfferSheetComponentType.from, and each call to action is mapped through the injected mapper.
 */
package app.mapper2

import app.resources5.Mapper
import com.peldarex.android.core.common.entity.OfferSheet
import com.peldarex.android.core.common.entity.OfferSheetComponentType
import com.peldarex.android.core.common.entity.item.Cta
import com.peldarex.android.core.network.entity.RemoteItemCta
import com.peldarex.android.core.network.entity.RemoteOfferSheet

class OfferSheetMapper(private val ctaMapper: Mapper<RemoteItemCta, Cta>) : Mapper<RemoteOfferSheet, OfferSheet> {
    override fun map(objectToMap: RemoteOfferSheet): OfferSheet {
        val componentType = OfferSheetComponentType.from(objectToMap.componentType)
        val ctas = objectToMap.ctas
        // Calls to action keep their order; a null list yields an empty list.
        return OfferSheet(componentType, ctas?.map { ctaMapper.map(it) } ?: emptyList())
    }
}
