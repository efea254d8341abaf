/*
 * Converts a RemoteComponentStampList into ComponentStamps, using an empty label when one is
 * missing and Style.NONE when a style is missing, so the style mapper only sees non-null styles.
 */
package app.mapper2

import app.mapper.EntityMapper
import app.resources5.Mapper
import com.peldarex.android.core.common.entity.component.ComponentStamp
import com.peldarex.android.core.common.entity.component.Style
import com.peldarex.android.core.network.entity.component.RemoteComponentStampList

class ComponentStampListMapper(val styleMapper: EntityMapper) : Mapper<Any, Any> {

    override fun map(input: Any): Any {
        val list = (input as RemoteComponentStampList).list
        val stamps = list?.map {
            ComponentStamp(
                it.label ?: "",
                if (it.style == null) Style.NONE else styleMapper.map(it.style) as Style
            )
        }
        // A null remote list gives an empty list rather than null.
        return stamps ?: emptyList<ComponentStamp>()
    }
}
