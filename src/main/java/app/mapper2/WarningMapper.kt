/*
 * Converts a RemoteWarning into a Warning, turning missing icon id, title and message into empty
 * strings and mapping the CTA through the injected mapper, or to ComponentCta.NONE when absent.
 */
package app.mapper2

import app.resources5.Mapper
import com.peldarex.android.core.common.entity.component.ComponentCta
import com.peldarex.android.core.common.entity.item.Warning
import com.peldarex.android.core.network.entity.RemoteWarning

class WarningMapper(private val ctaMapper: RemoteComponentCtaMapper) : Mapper<Any, Any> {
    override fun map(input: Any?): Any {
        val r = input as RemoteWarning

        return Warning(
            iconId = r.iconId ?: "",
            title = r.title ?: "",
            message = r.message ?: "",
            cta = r.cta?.let { ctaMapper.map(it) } as ComponentCta? ?: ComponentCta.NONE
        )
    }
}
