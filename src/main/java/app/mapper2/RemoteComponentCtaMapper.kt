/*
 * Maps a RemoteComponentCta network object to a ComponentCta and fills in defaults for missing
 * parts: an empty label, TrackingData.NONE when there is no shubi data and Style.NONE when there
 * is no style. ActionRouter parses the action string into actions. Tracking and style go through
 * the injected mappers, and their results are cast, so a mapper that returns another type throws.
 */
package app.mapper2

import app.bridge.ActionRouter
import app.mapper.EntityMapper
import app.resources5.Mapper
import com.peldarex.android.core.common.entity.component.ComponentCta
import com.peldarex.android.core.common.entity.component.Style
import com.peldarex.android.core.common.entity.component.TrackingData
import com.peldarex.android.core.network.entity.component.RemoteComponentCta

class RemoteComponentCtaMapper(
    private val trackingMapper: RemoteEntityMapper2,
    private val styleMapper: EntityMapper,
) : Mapper<Any, Any> {
    override fun map(input: Any): ComponentCta {
        // Input of any other type throws ClassCastException.
        val from = input as RemoteComponentCta
        return ComponentCta(
            from.label ?: "",
            ActionRouter.parseActionsFromUrl(from.action),
            from.shubi?.let { trackingMapper.map(it) as TrackingData } ?: TrackingData.NONE,
            from.style?.let { styleMapper.map(it) as Style } ?: Style.NONE,
        )
    }
}
