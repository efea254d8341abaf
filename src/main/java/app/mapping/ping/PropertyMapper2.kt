/*
 * Converts a remote form property into a Property, turning null strings into empty strings and
 * null flags into false. Each option is mapped in order, and its value and label get the same
 * empty-string default.
 */
package app.mapping.ping

import app.compat.orFalse
import app.resources5.Mapper
import com.peldarex.android.core.common.entity.ping.Property
import com.peldarex.android.core.network.entity.category.RemoteProperty

class PropertyMapper2 : Mapper<RemoteProperty, Property> {
    override fun map(objectToMap: RemoteProperty): Property {
        return Property(
                type = objectToMap.type ?: "",
                multiple = objectToMap.multiple.orFalse(),
                name = objectToMap.name ?: "",
                label = objectToMap.label ?: "",
                required = objectToMap.required.orFalse(),
                options = objectToMap.options.map { Property.Option(value = it.value ?: "", label = it.label ?: "") }
        )
    }
}
