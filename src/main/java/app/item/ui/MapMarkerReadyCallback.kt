/*
 * Builds the callback run when the Google map is ready. It keeps the map on the activity, moves
 * the camera, sets the info-window adapter, adds a marker with its bubble open and rings it with a
 * circle.
 */
package app.item.ui

import android.graphics.Color
import app.resources10.DrawableResources
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.peldarex.android.ui.item.PeldarexMapViewActivity

@Suppress("FunctionName")
fun MapMarkerReadyCallback(activity: PeldarexMapViewActivity, position: LatLng, title: String, snippet: String): OnMapReadyCallback {
    return OnMapReadyCallback { googleMap ->
        activity.map = googleMap

        // Update the location and zoom of the MapView
        val cameraUpdate = CameraUpdateFactory.newLatLngZoom(position, 14f)

        // Zoom level 14 is reached over a 1000 ms animation, and no completion callback is passed.
        activity.map?.animateCamera(cameraUpdate, 1000, null)

        // The adapter is set before the marker is added, so the opened bubble uses the custom
        // layout.
        activity.map?.setInfoWindowAdapter(MapInfoWindowAdapter(activity))

        val options = MarkerOptions()
            .position(position)
            .title(title)
            .snippet(snippet)
            .icon(BitmapDescriptorFactory.fromResource(DrawableResources.map_marker_edited))

        val m = activity.map?.addMarker(options)
        m?.showInfoWindow()

        val options2 = CircleOptions()
            .center(position)
            .strokeColor(Color.BLUE)
            .fillColor(0x507F82B7)
            .strokeWidth(1.0f)
            .radius(500.0)
        // The radius is in meters, giving a 500 m ring centered on the marker.
        activity.map?.addCircle(options2)
        return@OnMapReadyCallback
    }
}
