package app.discover

import com.google.android.gms.maps.model.LatLng
import com.peldarex.android.ui.tab.fragment.discover.LocationQuickFilterBottomSheet

/**
 * Posted by the location quick-filter sheet when the chosen range changes: it shows that range
 * around the sheet's location on the map preview, [size] pixels wide. A range of -1 (everywhere)
 * draws no circle; the map only zooms to the location. Does nothing while the map is not ready.
 */
class ColorResources(
    private val sheet: LocationQuickFilterBottomSheet,
    private val range: Int,
    private val size: Int,
) : Runnable {
    override fun run() {
        val coordinate = sheet.location.coordinate
        sheet.mapController?.showRadius(range.toFloat(), size, LatLng(coordinate.latitude, coordinate.longitude), true)
    }
}
