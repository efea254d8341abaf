/*
 * Converts a remote location into a Location. A present coordinate goes through the injected
 * coordinate mapper, while a missing one becomes Coordinate(). The id and both address lines
 * default to empty strings.
 */
package app.mapper2

import app.compat.toBoolean
import app.resources5.Mapper
import com.peldarex.android.core.common.entity.settings.Coordinate
import com.peldarex.android.core.common.entity.settings.Location
import com.peldarex.android.core.common.entity.settings.LocationPreset
import com.peldarex.android.core.network.entity.RemoteCoordinate
import com.peldarex.android.core.network.entity.RemoteLocation

class LocationMapper(private val coordinateMapper: Mapper<RemoteCoordinate, Coordinate>) : Mapper<RemoteLocation, Location> {
    override fun map(objectToMap: RemoteLocation): Location {
        val id = objectToMap.id
        val remoteCoordinate = objectToMap.coordinate
        val primaryLine = objectToMap.primaryLine
        val secondaryLine = objectToMap.secondaryLine
        val label = objectToMap.label
        val preset = objectToMap.preset
        val default = objectToMap.default
        // The label is passed through unchanged without a default, the preset string is resolved
        // by LocationPreset.from, and the default flag is converted with toBoolean.
        return Location(id ?: "", if (remoteCoordinate != null) coordinateMapper.map(remoteCoordinate) else Coordinate(), primaryLine ?: "", secondaryLine ?: "", label, LocationPreset.from(preset), default.toBoolean())
    }
}
