/*
 * Maps a remote ad component's data block onto an `AdComponentDiscoverItem`. Null strings become
 * empty strings, and null keyword or content-URL lists become new empty mutable lists. A missing
 * style becomes `Style.NONE`.
 */
package app.mapper2

import app.resources5.Mapper
import com.peldarex.android.core.common.entity.component.Style
import com.peldarex.android.core.common.entity.item.AdComponentDiscoverItem
import com.peldarex.android.core.network.entity.component.RemoteAdComponent
import app.compat.ViewUtils

class AdComponentMapper() : Mapper<Any, Any> {
    override fun map(_from: Any): AdComponentDiscoverItem {
        val from = _from as RemoteAdComponent
        val adData = from.componentData
        // `toMutableList` gives the item its own lists, so later edits to them do not touch the
        // remote object.
        return AdComponentDiscoverItem(
            adType = adData.adType.orEmpty(),
            adSizesPreset = adData.adSizesPreset.orEmpty(),
            adUnit = adData.adUnit.orEmpty(),
            keywords = adData.keywords.orEmpty().toMutableList(),
            contentUrls = adData.contentUrls.orEmpty().toMutableList(),
            pos = ViewUtils.unboxInt(adData.pos),
            style = adData.style ?: Style.NONE
        )
    }
}
