/*
 * Builds a BannerComponentDiscoverItem from a RemoteBannerComponent by handing its nested parts to
 * four injected mappers and casting each result to the expected entity type. Title and text
 * default to empty strings, and the action comes from parsing the action URL. Absent CTAs give an
 * empty list, while an absent asset or absent tracking data falls back to the NONE placeholders.
 */
package app.mapper2

import app.bridge.ActionRouter
import app.mapper.EntityMapper
import app.resources5.Mapper
import com.peldarex.android.core.common.entity.component.ComponentAsset
import com.peldarex.android.core.common.entity.component.ComponentCta
import com.peldarex.android.core.common.entity.component.Style
import com.peldarex.android.core.common.entity.component.TrackingData
import com.peldarex.android.core.common.entity.item.BannerComponentDiscoverItem
import com.peldarex.android.core.network.entity.component.RemoteBannerComponent

/**
 * The style and tracking mappers are generic mappers, so their results are cast to Style and
 * TrackingData at the call site.
 */
class BannerComponentMapper(
    val assetMapper: ComponentAssetMapper,
    val ctaMapper: RemoteComponentCtaMapper,
    val styleMapper: EntityMapper,
    val trackingMapper: RemoteEntityMapper2,
) : Mapper<Any, Any> {

    override fun map(objectToMap: Any): BannerComponentDiscoverItem {
        val model = objectToMap as RemoteBannerComponent
        // Style is passed to styleMapper as it is, with no null fallback, unlike the asset, the
        // CTA stack and the shubi data, which are mapped only when present; any cast throws if a
        // mapper returns another type.
        return BannerComponentDiscoverItem(
            componentTitle = model.componentData.title ?: "",
            text = model.componentData.text ?: "",
            action = ActionRouter.parseActionsFromUrl(model.componentData.actionUrl),
            style = styleMapper.map(model.componentData.style) as Style,
            ctas = model.componentData.ctaStack?.map { remote ->
                ctaMapper.map(remote) as ComponentCta
            } ?: emptyList(),
            asset = model.componentData.asset?.let { assetMapper.map(it) as ComponentAsset }
                ?: ComponentAsset.NONE,
            trackingData = model.componentData.shubi?.let { data ->
                trackingMapper.map(data) as TrackingData
            } ?: TrackingData.NONE,
        )
    }
}
