/*
 * Converts a remote tag list item into a PeldarexTagListItem. Key and value pass through
 * unchanged, while group id and type fall back to "default" when null. Image assets go through the
 * stateful icon asset mapper, and properties go through PropertyMapper2, giving an empty list when
 * absent.
 */
package app.mapping.ping

import app.tallerex.RemoteIconAssetMapper
import com.peldarex.android.core.common.entity.image.ImageAssetGroup
import com.peldarex.android.core.common.entity.ping.Property
import com.peldarex.android.core.common.entity.ping.PeldarexTagListItem
import com.peldarex.android.core.network.entity.ping.RemoteTagListItem
import app.resources5.Mapper

class TagListItemMapper(private val propertyMapper: PropertyMapper2,
                        private val imageAssetGroupMapper: RemoteIconAssetMapper) : Mapper<RemoteTagListItem, PeldarexTagListItem> {

    override fun map(objectToMap: RemoteTagListItem): PeldarexTagListItem {
        val key = objectToMap.key
        val value = objectToMap.value
        val groupId = objectToMap.groupId ?: "default"
        val type = objectToMap.type ?: "default"

        val remoteAssets = objectToMap.assets
        // An item without assets gets ImageAssetGroup.EMPTY rather than null.
        var assets = ImageAssetGroup.EMPTY
        if (remoteAssets != null) {
            // The mapper reads assetsGroup inside toImageAssetGroup, so the assignment must come
            // right before the conversion on the same instance.
            imageAssetGroupMapper.assetsGroup = remoteAssets
            assets = imageAssetGroupMapper.toImageAssetGroup()
        }

        // A null property list maps to an empty list; otherwise each property is converted in
        // order.
        val properties = objectToMap.properties?.map { propertyMapper.map(it) } ?: emptyList<Property>()
        return PeldarexTagListItem(key = key,
                value = value,
                groupId = groupId,
                type = type,
                imageAssetGroup = assets,
                properties = properties)
    }
}
