/*
 * Turns a RemoteAsset into a media ComponentAsset. Its media goes through mediaMapper, and a
 * missing alignment becomes an empty string.
 */
package app.mapper2

import app.resources5.Mapper
import com.peldarex.android.core.common.entity.MediaItem
import com.peldarex.android.core.common.entity.component.ComponentAsset
import com.peldarex.android.core.network.entity.component.RemoteAsset

class ComponentAssetMapper(
    val mediaMapper: ItemMapper2
) : Mapper<Any, Any> {

    override fun map(objectToMap: Any): ComponentAsset {
        val remoteAsset: RemoteAsset = objectToMap as RemoteAsset

        val alignment: String = remoteAsset.alignment ?: ""
        // The media must be present; the non-null assertion throws when it is missing.
        val media: MediaItem = mediaMapper.map(remoteAsset.media!!) as MediaItem

        return ComponentAsset(ComponentAsset.Type.MEDIA, media, alignment)
    }
}
