/*
 * Converts a remote pill into a Pill with an icon, a label and a style.
 */
package app.mapper2

import app.resources5.Mapper
import com.peldarex.android.core.common.entity.image.ImageAssetDTO
import com.peldarex.android.core.common.entity.item.Pill
import com.peldarex.android.core.network.entity.RemoteIconAsset
import com.peldarex.android.core.network.entity.RemotePill

class PillMapper(private val assetMapper: Mapper<RemoteIconAsset, ImageAssetDTO>) : Mapper<RemotePill, Pill> {
    override fun map(objectToMap: RemotePill): Pill {
        // A missing icon becomes ImageAssetDTO.NONE and a missing label an empty string. Style
        // matching is exact: "grey" gives Grey and "orange-bold" gives Orange, while anything
        // else, including null or "orange", gives None.
        return Pill(objectToMap.icon?.let { assetMapper.map(it) } ?: ImageAssetDTO.NONE, objectToMap.label ?: "", when (objectToMap.style) {
            "grey" -> Pill.Style.Grey
            "orange-bold" -> Pill.Style.Orange
            else -> Pill.Style.None
        })
    }
}
