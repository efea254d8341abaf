/*
 * Builds a CarouselComponent from a RemoteCarouselComponent, reading every field from
 * componentData except template, which sits on the component itself. Nested parts go through the
 * injected mappers: the CTA through ctaMapper and each list entry through actionCardMapper, while
 * the style is built inline. Absent values fall back to empty strings, empty collections or the
 * NONE constants, so the result never carries nulls for these fields.
 */
package app.mapper2

import app.resources5.Mapper
import com.peldarex.android.core.common.entity.component.ActionCard
import com.peldarex.android.core.common.entity.component.ActionCardType
import com.peldarex.android.core.common.entity.component.CarouselComponent
import com.peldarex.android.core.common.entity.component.ComponentCta
import com.peldarex.android.core.common.entity.component.Style
import com.peldarex.android.core.network.entity.component.RemoteCarouselComponent

/**
 * Maps a remote carousel component to a carousel component.
 */
class CarouselComponentMapper(
    private val actionCardMapper: ActionCardMapper,
    private val ctaMapper: RemoteComponentCtaMapper
) : Mapper<Any, Any> {
    override fun map(input: Any?): Any {
        val remoteComponent = input as RemoteCarouselComponent

        // The delegated results are cast back to ComponentCta and List<ActionCard>; a missing cta
        // becomes ComponentCta.NONE and a missing list an empty list.
        return CarouselComponent(
            title = remoteComponent.componentData.title ?: "",
            subtitle = remoteComponent.componentData.subtitle ?: "",
            titleBadges = remoteComponent.componentData.titleBadges ?: mapOf(),
            cta = remoteComponent.componentData.cta?.let { ctaMapper.map(it) } as ComponentCta? ?: ComponentCta.NONE,
            items = remoteComponent.componentData.list?.map { actionCardMapper.map(it) } as List<ActionCard>? ?: listOf(),
            template = remoteComponent.template ?: "",
            style = remoteComponent.componentData.style?.let {
                // Each null style attribute becomes an empty string, and a missing style as a
                // whole becomes Style.NONE.
                Style(
                    note = it.note ?: "",
                    color = it.color ?: "",
                    backgroundColor = it.backgroundColor ?: "",
                    size = it.size ?: "",
                    variant = it.variant ?: ""
                )
            } ?: Style.NONE,
            actionCardType = ActionCardType.from(remoteComponent.componentData.listElementType)
        )
    }
}
