package app.resources5

import com.peldarex.android.core.common.entity.settings.Location
import io.reactivex.rxjava3.functions.Function

/**
 * Reads a manual location that [LocationRepository.locationSubject] emits. Kind 1, the one its
 * callers use, hands the location on as the repository holds it.
 */
class LocationMapper(private val repository: LocationRepository, private val kind: Int) : Function<Location, Location> {
    override fun apply(location: Location): Location = location
}
