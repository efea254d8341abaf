/*
 * Maps a remote filter trigger to the app trigger. A null label becomes empty, a present icon goes
 * through the shared remote entity mapper, and a missing showChevron means false.
 */
package app.filter.mapper

import app.mapper2.RemoteEntityMapper
import app.resources5.Mapper
import com.peldarex.android.core.common.entity.filter.Filter
import com.peldarex.android.core.common.entity.image.ImageAssetDTO
import com.peldarex.android.core.network.entity.filters.RemoteFilter

class TriggerMapper(
    private val imageAssetMapper: RemoteEntityMapper
) : Mapper<RemoteFilter.Trigger, Filter.Trigger> {

    /**
     * Style strings must match exactly: "selected" gives Selected and "label-only" gives
     * LabelOnly. Any other string, including null or "Selected", gives Default.
     */
    override fun map(objectToMap: RemoteFilter.Trigger) = Filter.Trigger(
        label = objectToMap.label ?: "",
        icon = objectToMap.icon
            ?.let { imageAssetMapper.map(it) as ImageAssetDTO }
            ?: ImageAssetDTO.NONE,
        showChevron = objectToMap.showChevron ?: false,
        style = when (objectToMap.style) {
            "selected" -> Filter.Trigger.Style.Selected
            "label-only" -> Filter.Trigger.Style.LabelOnly
            else -> Filter.Trigger.Style.Default
        }
    )
}
