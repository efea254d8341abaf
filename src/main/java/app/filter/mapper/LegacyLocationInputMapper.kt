/*
 * Maps a remote legacy location input to the app entity. Null label and type become empty strings,
 * and the nested value is built from the optional radius and coordinates.
 */
package app.filter.mapper

import app.compat.unbox
import app.resources5.Mapper
import com.peldarex.android.core.common.entity.filter.Input
import com.peldarex.android.core.network.entity.filters.RemoteInput

class LegacyLocationInputMapper : Mapper<RemoteInput.LegacyLocation, Input.LegacyLocation> {

    /**
     * A null value, location, lat or lng becomes whatever unbox returns for null. For example,
     * radius 2000 stays 2000, while 5000 or null gives -1.
     */
    override fun map(objectToMap: RemoteInput.LegacyLocation) = Input.LegacyLocation(
        label = objectToMap.label ?: "",
        type = objectToMap.type ?: "",
        value = Input.LegacyLocation.Value(
            // A missing radius and a radius of 5000 both become -1
            radius = objectToMap.value?.radius
                .takeIf { it != 5000 }
                ?: -1,
            location = Input.LegacyLocation.Value.Location(
                lat = objectToMap.value?.location?.lat.unbox(),
                lng = objectToMap.value?.location?.lng.unbox()
            )
        )
    )
}
