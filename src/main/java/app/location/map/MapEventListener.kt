/*
 * Receives the map's camera idle and info window click events on behalf of one MapController.
 */
package app.location.map

import android.content.Intent
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.peldarex.android.feature.location.ui.SelectLocationActivity

class MapEventListener(private val mapController: MapController) :
    GoogleMap.OnCameraIdleListener, GoogleMap.OnInfoWindowClickListener {

    override fun onCameraIdle() {
        // Zoom is copied into the controller only while ignoreCameraIdle is false.
        if (!mapController.ignoreCameraIdle) {
            mapController.zoomLevel = this.mapController.map.cameraPosition.zoom
            this.mapController.ignoreCameraIdle = false
        }
    }

    override fun onInfoWindowClick(marker: Marker) {
        // A click finishes the picker with result code 2848 and the selected address. This happens
        // only when the controller has a listener, whose target must be the
        // SelectLocationActivity.
        val listener = mapController.listener
        if (listener != null) {
            val activity = listener.target as SelectLocationActivity
            val intent = Intent()
            intent.putExtra("shp.chosen.location.address", activity.selectedAddress)
            activity.setResult(2848, intent)
            activity.finish()
        }
    }
}
