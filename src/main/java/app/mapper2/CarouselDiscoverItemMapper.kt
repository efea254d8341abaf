/*
 * Produces the discover-feed form of a carousel from the same RemoteCarouselComponent fields and
 * fallbacks as CarouselComponentMapper, but into CarouselComponentDiscoverItem, with the title
 * stored as componentTitle. The style is handed to the injected styleMapper rather than built
 * inline, and its result is cast to Style, with Style.NONE when the remote style is absent.
 */
package app.mapper2

import app.mapper.EntityMapper
import app.resources5.Mapper
import com.peldarex.android.core.common.entity.component.ActionCard
import com.peldarex.android.core.common.entity.component.ActionCardType
import com.peldarex.android.core.common.entity.component.ComponentCta
import com.peldarex.android.core.common.entity.component.Style
import com.peldarex.android.core.common.entity.item.CarouselComponentDiscoverItem
import com.peldarex.android.core.network.entity.component.RemoteCarouselComponent

/**
 * Maps a remote carousel component to a discover carousel item.
 */
class CarouselDiscoverItemMapper(
    private val actionCardMapper: ActionCardMapper,
    private val ctaMapper: RemoteComponentCtaMapper,
    private val styleMapper: EntityMapper
) : Mapper<Any, Any> {
    override fun map(input: Any?): Any {
        val r = input as RemoteCarouselComponent

        // Null text fields become empty strings, missing badges an empty map, and the list element
        // type goes unchanged to ActionCardType.from.
        return CarouselComponentDiscoverItem(
            componentTitle = r.componentData.title ?: "",
            subtitle = r.componentData.subtitle ?: "",
            titleBadges = r.componentData.titleBadges ?: mapOf(),
            cta = r.componentData.cta?.let { ctaMapper.map(it) } as ComponentCta? ?: ComponentCta.NONE,
            items = r.componentData.list?.map { actionCardMapper.map(it) } as List<ActionCard>? ?: listOf(),
            template = r.template ?: "",
            style = r.componentData.style?.let { styleMapper.map(it) } as Style? ?: Style.NONE,
            actionCardType = ActionCardType.from(r.componentData.listElementType)
        )
    }
}
