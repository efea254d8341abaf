/*
 * Maps a network badge into a BusinessBadge: a missing label becomes an empty string, a missing
 * icon becomes ImageAssetDTO.NONE, and article is passed through unchanged.
 */
package app.badge

import app.resources5.Mapper
import app.mapper2.RemoteEntityMapper
import com.peldarex.android.core.common.entity.badges.BusinessBadge
import com.peldarex.android.core.common.entity.image.ImageAssetDTO
import com.peldarex.android.core.network.entity.business_badges.RemoteBusinessBadge

class BusinessBadgeMapper(private val _iconMapper: RemoteEntityMapper) : Mapper<RemoteBusinessBadge, BusinessBadge> {
    override fun map(objectToMap: RemoteBusinessBadge): BusinessBadge = with(objectToMap) {
        val badgeLabel = label ?: ""
        val iconAsset = icon
        BusinessBadge(
            badgeLabel,
            if (iconAsset != null) {
                // The cast throws ClassCastException if the injected mapper returns anything other
                // than an ImageAssetDTO.
                _iconMapper.map(iconAsset) as ImageAssetDTO
            } else {
                ImageAssetDTO.NONE
            },
            article)
    }
}
