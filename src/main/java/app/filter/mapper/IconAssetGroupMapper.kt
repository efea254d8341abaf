/*
 * Builds an image asset group from a remote group's default and selected states. Each present
 * state goes through the shared remote entity mapper and is cast to ImageAssetDTO, and an absent
 * state becomes ImageAssetDTO.NONE.
 */
package app.filter.mapper

import app.mapper2.RemoteEntityMapper
import app.resources5.Mapper
import com.peldarex.android.core.common.entity.image.ImageAssetDTO
import com.peldarex.android.core.common.entity.image.ImageAssetGroup
import com.peldarex.android.core.network.entity.RemoteTalleRexGroup

class IconAssetGroupMapper(
    private val imageAssetMapper: RemoteEntityMapper
) : Mapper<RemoteTalleRexGroup, ImageAssetGroup> {

    override fun map(objectToMap: RemoteTalleRexGroup) = ImageAssetGroup(
        default = objectToMap.defaultState
            ?.let { imageAssetMapper.map(it) as ImageAssetDTO }
            ?: ImageAssetDTO.NONE,
        selected = objectToMap.selectedState
            ?.let { imageAssetMapper.map(it) as ImageAssetDTO }
            ?: ImageAssetDTO.NONE
    )
}
