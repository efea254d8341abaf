/*
 * Turns a RemoteBannerComponent into a BannerComponent, reading every field from its
 * componentData. Title and text fall back to empty strings and the action URL goes to
 * ActionRouter. The CTA list, the asset and the style are handed to the three injected mappers,
 * and their untyped results are cast to the domain types.
 */
package app.mapper2

import app.bridge.ActionRouter
import app.mapper.EntityMapper
import app.resources5.Mapper
import com.peldarex.android.core.common.entity.component.BannerComponent
import com.peldarex.android.core.common.entity.component.ComponentAsset
import com.peldarex.android.core.common.entity.component.ComponentCta
import com.peldarex.android.core.common.entity.component.Style
import com.peldarex.android.core.network.entity.component.RemoteBannerComponent

class BannerComponentMapper2(
    private val assetMapper: ComponentAssetMapper,
    private val ctaMapper: RemoteComponentCtaMapper,
    private val styleMapper: EntityMapper
) : Mapper<Any, Any> {

    override fun map(objectToMap: Any?): Any {
        objectToMap as RemoteBannerComponent
        return objectToMap.run {
            BannerComponent(
                title = componentData.title.orEmpty(),
                text = componentData.text.orEmpty(),
                action = ActionRouter.parseActionsFromUrl(componentData.actionUrl),
                ctas = componentData.ctaStack?.map { ctaMapper.map(it) as ComponentCta } ?: listOf(),
                asset = componentData.asset?.let { assetMapper.map(it) as ComponentAsset } ?: ComponentAsset.NONE,
                style = styleMapper.map(componentData.style) as Style
            )
        }
    }
}
