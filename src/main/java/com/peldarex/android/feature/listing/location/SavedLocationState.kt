package com.peldarex.android.feature.listing.location

import com.google.android.gms.maps.model.LatLng
import com.peldarex.android.core.common.entity.settings.Location

/**
 * A saved location as the point-of-sale step receives it: a full address, which goes through the
 * location search, or bare coordinates, which are shown on the map directly.
 */
sealed class SavedLocationState {
    class Address(val address: Location) : SavedLocationState()

    class Coordinates(val location: LatLng) : SavedLocationState()
}
